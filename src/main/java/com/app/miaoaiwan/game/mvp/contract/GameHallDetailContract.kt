/*
 * Declares the detail view callback, which gets a possibly null GameHallDetailBean, and a
 * presenter request keyed by game id and activity type.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.game.bean.GameHallDetailBean

class GameHallDetailContract {


    //获取游戏大厅信息
    interface IGameHallDetailView : IBaseView {
        fun gameHallDetailSuc(data: GameHallDetailBean?)
    }

    interface IGameHallDetailPresenter {
        fun gameHallDetail(gameId: Int, activityType: Int)
    }
}
