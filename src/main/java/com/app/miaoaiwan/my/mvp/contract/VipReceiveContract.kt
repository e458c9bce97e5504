/*
 * Pairs the VIP receive request with a success callback taking VipReceiveBean and a failure
 * callback taking code and message.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.VipReceiveBean

/**
 * 功能：VIP每日领取
 */
class VipReceiveContract {
    interface IVipReceivePresenter {
        fun vipReceive()
    }

    interface IVipReceiveView : IBaseView {
        fun vipReceiveSuc(data: VipReceiveBean)
        fun vipReceiveFail(code: Int?, message: String?)
    }
}
