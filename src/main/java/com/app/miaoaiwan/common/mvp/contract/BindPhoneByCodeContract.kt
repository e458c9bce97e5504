/*
 * Pairs the presenter call that binds a phone with a verification code and the view callback for
 * success.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    验证码绑定手机号
 */
class BindPhoneByCodeContract {

    interface IBindPhoneByCodePresenter {
        fun bindPhoneByCode(phone: String, identCode: String)
    }
    interface IBindPhoneByCodeView : IBaseView {
        fun bindPhoneByCodeSuc()
    }
}
