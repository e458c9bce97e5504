/*
 * Fetches sign home data through SignModel with two requests that both yield SignHomeBean.
 * signTask shows loading on start, restores content in either outcome and hands data to
 * signTaskSuc. signTaskOther runs without a loading state, sends data to signTaskOtherSuc and
 * sends failures to signTaskOtherFail. Each call builds its own observer, passes it to the model
 * and registers it with addDisposable.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.SignHomeBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignTaskContract

class SignTaskPresenter : BasePresenter<SignTaskContract.ISignTaskView>(),
    SignTaskContract.ISignTaskPresenter {

    private var mSignModel: SignModel = SignModel()

    override fun signTask() {
        val observer = object : BaseObserver<SignHomeBean>(){
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: SignHomeBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let { view.signTaskSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view?.signTaskOtherFail(code, message)
            }
        }
        mSignModel.signTask(observer)
        addDisposable(observer)
    }

    /**
     * There is no onStart, so no loading indicator appears, and the failure path leaves the
     * content state as it was.
     */
    fun signTaskOther() {
        val observer = object : BaseObserver<SignHomeBean>(){
            override fun success(data: SignHomeBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let { view.signTaskOtherSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view?.signTaskOtherFail(code, message)
            }
        }
        mSignModel.signTaskOther(observer)
        addDisposable(observer)
    }
}
