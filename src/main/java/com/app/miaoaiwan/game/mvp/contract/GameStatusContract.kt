/*
 * Declares a status request taking game id, activity type and type as strings, and a view callback
 * that carries no data.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class GameStatusContract {
    //游戏状态
    interface IGameStatusView : IBaseView {
        fun gameStatusSuc()
    }

    interface IGameStatusPresenter {
        fun gameStatus(
                gameId: String,
                activityType: String,
                type: String)
    }
}
