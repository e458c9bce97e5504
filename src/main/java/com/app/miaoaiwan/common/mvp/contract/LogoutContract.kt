/*
 * Pairs a no-argument logout presenter call with a single success view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 * @describe    退出登录
 */
class LogoutContract {
    interface ILogoutPresenter {
        fun logout()
    }
    interface ILogoutView : IBaseView {
        fun logoutSuc()
    }
}
