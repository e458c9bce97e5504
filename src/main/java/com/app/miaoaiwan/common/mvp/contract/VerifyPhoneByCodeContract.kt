/*
 * Pairs a call that checks a phone against a verification code with a success-only view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    验证码验证手机号
 */
class VerifyPhoneByCodeContract {

    interface IVerifyPhoneByCodePresenter {
        fun verifyPhoneByCode(phone: String, identCode: String)

    }
    interface IVerifyPhoneByCodeView : IBaseView {
        fun verifyPhoneByCodeSuc()
    }
}
