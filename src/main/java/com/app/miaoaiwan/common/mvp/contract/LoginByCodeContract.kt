/*
 * Pairs a code login call, which also takes oaid and clipboard text, with a view callback that
 * receives a possibly null LoginBean.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.common.bean.LoginBean

/**
 *  @describe 手机号码验证码登录
 */
class LoginByCodeContract {
    interface ILoginByCodePresenter {
        fun loginByCode(code: String, oaid: String, clipboardContent: String)
    }
    interface ILoginCodeView : IBaseView {
        fun loginByCodeSucess(data: LoginBean?)
    }
}
