/*
 * Declares a claim request identified by game, activity type, rule and waiting-reward ids, plus a
 * data-less success callback.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class ReceiveGoldContract {

    //领取积分
    interface IReceiveGoldView : IBaseView {
        fun receiveGoldSuc()
    }

    interface IReceiveGoldPresenter {

        fun receiveGold(gameId: Int, activityType: Int, ruleId: Int, waitRewardId: Int)
    }
}
