/*
 * Pairs a withdraw request, whose alipay argument may be null, with callbacks: success gets a
 * WithdrawBean and message, failure gets code and message.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.WithdrawBean

/**
 * 功能：提现申请
 */
class WithdrawContract {
    interface IWithdrawPresenter {
        fun withdraw(configId: String, name: String, encashMethod: String, alipay: String?)
    }

    interface IWithdrawView : IBaseView {
        fun withdrawSuc(code: WithdrawBean, message: String?)
        fun withdrawFail(code: Int?, message: String?)
    }
}
