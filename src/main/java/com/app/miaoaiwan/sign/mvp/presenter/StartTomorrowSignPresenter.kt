/*
 * Sends the startTomorrowSign request through SignModel and shows loading while it runs.
 * startTomorrowSign gives the model a fresh observer and registers it with addDisposable. Success
 * restores content and passes a non-null StartTomorrowBean to startTomorrowSignSuc. Failure only
 * restores content, so the view gets no failure callback.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract

class StartTomorrowSignPresenter : BasePresenter<StartTomorrowSignContract.IStartTomorrowSignView>(),
    StartTomorrowSignContract.IStartTomorrowSignPresenter {

    private var mSignModel: SignModel = SignModel()

    override fun startTomorrowSign() {
        val observer = object : BaseObserver<StartTomorrowBean>() {
            override fun onStart() {
                view.showLoading(true)
            }
            override fun success(data: StartTomorrowBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let { view.startTomorrowSignSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.startTomorrowSign(observer)
        addDisposable(observer)
    }
}
