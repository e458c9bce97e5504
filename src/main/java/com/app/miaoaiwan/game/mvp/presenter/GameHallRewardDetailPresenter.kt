/*
 * Fetches reward detail for a game and activity type through GameModel and passes the result to
 * the view on success. A new observer is made per call, handed to the model, then registered with
 * addDisposable, like the other game-hall presenters.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GameHallRewardDetailContract

class GameHallRewardDetailPresenter : BasePresenter<GameHallRewardDetailContract.IGameHallRewardDetailView>(), GameHallRewardDetailContract.IGameHallRewardDetailPresenter {
    private var mGameModel = GameModel()

    override fun gameHallRewardDetail(gameId: Int, activityType: Int) {
        val o = object : BaseObserver<GameHallRewardDetailBean>() {
            // The nullable bean goes through unchanged; the view must cope with null, and no fail
            // override exists here.
            override fun success(data: GameHallRewardDetailBean?, code: Int?, message: String?) {
                view.gameHallRewardDetailSuc(data)
            }

        }
        mGameModel.gameHallRewardDetail(gameId, activityType, o)
        addDisposable(o)
    }

}
