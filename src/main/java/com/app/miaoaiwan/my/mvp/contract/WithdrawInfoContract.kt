/*
 * Pairs the withdraw info request with the view callback that receives a possibly null
 * WithdrawInfoBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.WithdrawInfoBean

/**
 * 功能：获取提现申请信息
 */
class WithdrawInfoContract {
    interface IWithdrawInfoPresenter {
        fun withdrawInfo()
    }

    interface IWithdrawInfoView : IBaseView {
        fun withdrawInfoSuc(data: WithdrawInfoBean?)
    }
}
