/*
 * The presenter's gameStart takes a game id; the view gets a nullable H5GameStartBean, so a
 * success may arrive without data.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.game.bean.H5GameStartBean

class GameStartReportContract {
    interface IGameStartReportView : IBaseView {

        fun gameStartSuc(data: H5GameStartBean?)
    }

    interface IGameStartReportPresenter {

        fun gameStart(gameId: String)
    }
}
