/*
 * Pairs a presenter call that requests a verification code for a phone and type with a success
 * view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    获取验证码
 */
class GetPhoneCodeContract {

    interface IGetPhoneCodePresenter {
        fun getPhoneCode(phone: String, type: String)
    }
    interface IGetPhoneCodeView : IBaseView {
        fun getPhoneCodeSuc()
    }
}
