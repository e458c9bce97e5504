/*
 * Pairs a token-based phone binding presenter call with view callbacks for success and for
 * failure.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe 绑定手机号
 */
class BindPhoneContract {
    interface IBindPhonePresenter {
        fun bindPhone(token: String, mobileType: String)
    }
    interface IBindPhoneView : IBaseView {
        fun bindPhoneSuc()

        fun bindPhoneFail()
    }
}
