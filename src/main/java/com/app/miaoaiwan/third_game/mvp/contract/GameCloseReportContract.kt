/*
 * Pairs a presenter that reports a game close for a play record id with a view told of success
 * without data.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class GameCloseReportContract {
    interface IGameCloseReportView : IBaseView {

        fun gameCloseSuc()
    }

    interface IGameCloseReportPresenter {

        fun gameClose(playRecordId: String)
    }
}
