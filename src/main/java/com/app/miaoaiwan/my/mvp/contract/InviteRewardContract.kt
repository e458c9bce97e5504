/*
 * Pairs the invite reward request with a success callback taking InviteRewardBean and a failure
 * callback taking code and message.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.InviteRewardBean

/**
 * 功能：领取邀请人奖励
 */
class InviteRewardContract {
    interface IInviteRewardPresenter {
        fun inviteReward()
    }

    interface IInviteRewardView : IBaseView {
        fun inviteRewardSuc(data: InviteRewardBean)
        fun inviteRewardFail(code: Int?, message: String?)
    }
}
