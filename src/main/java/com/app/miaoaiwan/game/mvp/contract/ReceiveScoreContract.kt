/*
 * Declares a claim request taking game id, activity type and score as strings, plus a data-less
 * success callback.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class ReceiveScoreContract {

    //领取积分
    interface IReceiveScoreView : IBaseView {
        fun receiveScoreSuc()
    }

    interface IReceiveScorePresenter {

        fun receiveScore(gameId: String, activityType: String, score: String)
    }
}
