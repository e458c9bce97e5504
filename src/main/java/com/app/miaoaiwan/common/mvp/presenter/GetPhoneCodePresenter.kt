/*
 * Requests a verification code for a phone number and type through CommonModel, and calls
 * getPhoneCodeSuc on the view when the request succeeds. Only success is overridden, so no loading
 * state is shown, and failure handling is left to BaseObserver.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.GetPhoneCodeContract

/**
 *  @describe 获取验证码
 */
class GetPhoneCodePresenter :
    BasePresenter<GetPhoneCodeContract.IGetPhoneCodeView>(),
    GetPhoneCodeContract.IGetPhoneCodePresenter{

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun getPhoneCode(phone: String, type: String){
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun success(data: Any?, code: Int?, message: String?) {
                    val emitView = view
                    emitView.getPhoneCodeSuc()
                }
            }
        mCommonModel.getPhoneCode( phone ,type,observer)
        addDisposable(observer)
    }
}
