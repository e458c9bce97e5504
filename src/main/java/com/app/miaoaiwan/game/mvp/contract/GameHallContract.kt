/*
 * Pairs the game-hall view callback, which receives a possibly null GameHallBean, with a presenter
 * request taking page, size and type.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.game.bean.GameHallBean

class GameHallContract {
    //游戏大厅
    interface IGameHallView : IBaseView {
        fun gameHallSuc(data: GameHallBean?)
    }

    interface IGameHallPresenter {
        fun gameHall(
                page: Int,
                size: Int,
                type: Int
        )
    }
}
