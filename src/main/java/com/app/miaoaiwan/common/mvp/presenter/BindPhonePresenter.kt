/*
 * Sends a token-based phone binding request through CommonModel and reports the outcome to the
 * view. Loading shows when the request starts, and content is restored before either result
 * callback. Unlike the code-based binding presenter, this one also reports failure through
 * bindPhoneFail, and it leaves the exception, code and message unused.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.BindPhoneContract

/**
 *  @describe 绑定手机号
 */
class BindPhonePresenter :BasePresenter<BindPhoneContract.IBindPhoneView>() , BindPhoneContract.IBindPhonePresenter{

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun bindPhone(token: String, mobileType: String){
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: Any?, code: Int?, message: String?) {
                    view.showContent()
                    val emitView = view
                    emitView.bindPhoneSuc()
                }

                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                    view.bindPhoneFail()
                }
            }
        // The observer is handed to the model to drive the request, then registered with the
        // presenter through addDisposable.
        mCommonModel.bindPhone( token ,mobileType,observer)
        addDisposable(observer)
    }
}
