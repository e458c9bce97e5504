/*
 * Presenter for checking a phone by SMS code. It builds a BaseObserver that shows the loading
 * overlay on start and restores content when the call ends, hands it to CommonModel, and then
 * passes it to addDisposable.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.VerifyPhoneByCodeContract

/**
 *  @describe  验证码验证已绑定的手机号（换绑第一步）
 */
class VerifyPhoneByCodePresenter : BasePresenter<VerifyPhoneByCodeContract.IVerifyPhoneByCodeView>(),
    VerifyPhoneByCodeContract.IVerifyPhoneByCodePresenter {

    private var mCommonModel: CommonModel = CommonModel()

    override fun verifyPhoneByCode(phone: String, identCode: String) {
        val observer: BaseObserver<Any> = object : BaseObserver<Any>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                view.verifyPhoneByCodeSuc()
            }

            // A failed check only clears the loading state. verifyPhoneByCodeSuc is not called, so
            // the view stays on its current step.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mCommonModel.verifyPhoneByCode(phone, identCode, observer)
        addDisposable(observer)
    }
}
