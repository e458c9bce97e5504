/*
 * Pairs the lottery receive request with a view callback that carries no data and only signals
 * success.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 * 功能：领取金币，领取抽奖次数（已登录）
 */
class LotteryReceiveContract {
    interface ILotteryReceivePresenter {
        fun lotteryReceive()
    }

    interface ILotteryReceiveView : IBaseView {
        fun lotteryReceiveSuc()
    }
}
