/*
 * Pairs the lottery list request with the view callback that receives a list of LotteryList items.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.LotteryList

/**
 * 功能：领金币列表
 */
class LotteryListContract {
    interface ILotteryListPresenter {
        fun lotteryList()
    }

    interface ILotteryListView : IBaseView {
        fun lotteryListSuc(data: List<LotteryList>)
    }
}
