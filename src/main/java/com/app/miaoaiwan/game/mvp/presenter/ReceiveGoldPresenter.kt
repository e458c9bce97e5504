/*
 * Claims a reward through GameModel using game, activity type, rule and waiting-reward ids, then
 * tells the view on success. The observer is created per call, passed to the model, then
 * registered with addDisposable; failures are not overridden.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.ReceiveGoldContract

class ReceiveGoldPresenter : BasePresenter<ReceiveGoldContract.IReceiveGoldView>(), ReceiveGoldContract.IReceiveGoldPresenter {

    private var mGameModel = GameModel()


    override fun receiveGold(
            gameId: Int,
            activityType: Int,
            ruleId: Int,
            waitRewardId: Int) {

        val o = object : BaseObserver<Any>() {
            // The response body is typed Any and ignored; only the fact of success reaches the
            // view.
            override fun success(data: Any?, code: Int?, message: String?) {
                view.receiveGoldSuc()
            }

        }
        mGameModel.receiveGold(gameId, activityType, ruleId, waitRewardId, o)
        addDisposable(o)

    }
}
