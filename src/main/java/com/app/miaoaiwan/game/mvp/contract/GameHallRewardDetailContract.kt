/*
 * Pairs the reward-detail view callback, which receives a possibly null GameHallRewardDetailBean,
 * with a request taking game id and activity type as integers.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean

class GameHallRewardDetailContract {


    //游戏大厅
    interface IGameHallRewardDetailView : IBaseView {
        fun gameHallRewardDetailSuc(data: GameHallRewardDetailBean?)
    }

    interface IGameHallRewardDetailPresenter {
        fun gameHallRewardDetail(gameId: Int, activityType: Int)
    }
}
