/*
 * Loads the game-hall list through GameModel and forwards whatever arrives, including null, to the
 * view's gameHallSuc. Each call builds its own observer, passes it to the model with the three
 * paging arguments, then registers it with addDisposable.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GameHallContract

class GameHallPresenter : BasePresenter<GameHallContract.IGameHallView>(), GameHallContract.IGameHallPresenter {

    private var mGameModel = GameModel()


    override fun gameHall(
            page: Int,
            size: Int,
            type: Int) {

        val o = object : BaseObserver<GameHallBean>() {
            // Failures are not overridden here, so the view is called only on success.
            override fun success(data: GameHallBean?, code: Int?, message: String?) {
                view.gameHallSuc(data)
            }

        }
        mGameModel.gameHall(page, size, type, o)
        addDisposable(o)

    }
}
