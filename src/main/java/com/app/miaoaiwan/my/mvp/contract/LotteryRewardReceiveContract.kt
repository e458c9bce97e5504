/*
 * Pairs the lottery reward receive request with the view callback that receives the resulting
 * LotteryRewardReceiveBean object.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean

/**
 * 功能：抽奖奖品领取
 */
class LotteryRewardReceiveContract {
    interface ILotteryRewardReceivePresenter {
        fun lotteryRewardReceive()
    }

    interface ILotteryRewardReceiveView : IBaseView {
        fun lotteryRewardReceiveSuc(data: LotteryRewardReceiveBean)
    }
}
