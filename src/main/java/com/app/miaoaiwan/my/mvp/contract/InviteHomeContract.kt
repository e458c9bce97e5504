/*
 * Pairs the invite home request with the view callback that receives a possibly null
 * InviteHomeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.InviteHomeBean

/**
 * 功能：邀请奖励-首页
 */
class InviteHomeContract {
    interface IInviteHomePresenter {
        fun inviteHome()
    }

    interface IInviteHomeView : IBaseView {
        fun inviteHomeSuc(data: InviteHomeBean?)
    }
}
