/*
 * Pairs the use ticket request with the view callback that receives the resulting UseTicketBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.UseTicketBean

/**
 * 功能：使用抽奖券
 */
class UseTicketContract {
    interface IUseTicketPresenter {
        fun useTicket()
    }

    interface IUseTicketView : IBaseView {
        fun useTicketSuc(data: UseTicketBean)
    }
}
