/*
 * Claims a score through GameModel with game id, activity type and score as strings, then notifies
 * the view on success. The observer is built per call, given to the model, then registered with
 * addDisposable.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.ReceiveScoreContract

class ReceiveScorePresenter : BasePresenter<ReceiveScoreContract.IReceiveScoreView>(), ReceiveScoreContract.IReceiveScorePresenter {

    private var mGameModel = GameModel()


    override fun receiveScore(
            gameId: String,
            activityType: String,
            score: String) {

        val o = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.receiveScoreSuc()
            }

        }
        // Uses the model's receiveGold taking three strings, a different parameter list from the
        // four-integer call in ReceiveGoldPresenter.
        mGameModel.receiveGold(gameId, activityType, score, o)
        addDisposable(o)

    }
}
