/*
 * Pairs a lottery home request, paged by page and size, with the view callback receiving
 * LotteryHomeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.LotteryHomeBean

/**
 * 功能：领金币首页
 */
class LotteryHomeContract {
    interface ILotteryHomePresenter {
        fun lotteryHome(page: Int, size: Int)
    }

    interface ILotteryHomeView : IBaseView {
        fun lotteryHomeSuc(data: LotteryHomeBean)
    }
}
