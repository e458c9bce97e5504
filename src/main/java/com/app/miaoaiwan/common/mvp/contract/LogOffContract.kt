/*
 * Pairs a presenter call that cancels the account for a phone with a success view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    账号注销
 */
class LogOffContract {
    interface ILogOffPresenter {
        fun logOff(phone: String)
    }
    interface ILogOffView : IBaseView {
        fun logOffSuc()
    }
}
