/*
 * Reports a game status change through GameModel and always lets the view continue afterwards. The
 * observer overrides both success and fail to call gameStatusSuc, so the view's next step does not
 * depend on the server result.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GameStatusContract

class GameStatusPresenter : BasePresenter<GameStatusContract.IGameStatusView>(), GameStatusContract.IGameStatusPresenter {


    private var mGameModel = GameModel()


    override fun gameStatus(
            gameId: String,
            activityType: String,
            type: String) {


        val o = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.gameStatusSuc()
            }

            // Same callback as success, so a failed status report still lets the view proceed.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.gameStatusSuc()
            }

        }
        mGameModel.gameStatus(gameId, activityType, type, o)
        addDisposable(o)

    }
}
