/*
 * Pairs a view that receives recommended games with a presenter that asks for a given number of
 * them.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.RecommendGameBean

class RecommendGameContract {
    interface IRecommendGameView : IBaseView {
        fun recommendGameSuc(data: List<RecommendGameBean>)
    }

    interface IRecommendGamePresenter {
        fun recommendGame(size: Int)
    }
}
