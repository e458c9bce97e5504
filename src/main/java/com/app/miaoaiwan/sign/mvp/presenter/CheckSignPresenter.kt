/*
 * Issues the checkSign request through this presenter's own SignModel. A BaseObserver turns the
 * reply into view calls and is passed to addDisposable once the model call is made.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.CheckSignStatus
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.CheckSignContract.ICheckSignPresenter
import com.app.miaoaiwan.sign.mvp.contract.CheckSignContract.ICheckSignView

class CheckSignPresenter : BasePresenter<ICheckSignView>(), ICheckSignPresenter {
    private var mSignModel: SignModel = SignModel()
    override fun checkSign() {
        val observer = object : BaseObserver<CheckSignStatus>() {
            override fun success(data: CheckSignStatus?, code: Int?, message: String?) {
                view.showContent()
                // The view hears of a success only when the body is non-null; showContent runs
                // either way.
                if (data != null) {
                    view.checkSignSuc(data)
                }
            }

            // A failure is absorbed after showContent, since ICheckSignView has no failure method.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.checkSign(observer)
        addDisposable(observer)
    }
}
