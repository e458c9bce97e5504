/*
 * Requests game-hall detail for one game and activity type through GameModel and hands the result
 * to the view. Each call builds a fresh observer, starts the model request with it, then registers
 * it with addDisposable.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.bean.GameHallDetailBean
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GameHallDetailContract

class GameHallDetailPresenter : BasePresenter<GameHallDetailContract.IGameHallDetailView>(), GameHallDetailContract.IGameHallDetailPresenter {
    private var mGameModel = GameModel()

    override fun gameHallDetail(gameId: Int, activityType: Int) {
        val o = object : BaseObserver<GameHallDetailBean>() {
            // Only success is overridden, so a null body still reaches the view as null, and
            // failures are left to BaseObserver's own handling.
            override fun success(data: GameHallDetailBean?, code: Int?, message: String?) {
                view.gameHallDetailSuc(data)
            }

        }
        mGameModel.gameHallRankDetail(gameId, activityType, o)
        addDisposable(o)
    }
}
