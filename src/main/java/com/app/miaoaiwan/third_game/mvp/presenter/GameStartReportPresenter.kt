/*
 * Reports a game start for a game id through ThirdSdkModel.gameStartReport and hands the returned
 * H5GameStartBean to the view's gameStartSuc when it is non-null; success and failure both end
 * with showContent.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.game.bean.H5GameStartBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.GameStartReportContract

class GameStartReportPresenter : BasePresenter<GameStartReportContract.IGameStartReportView>(), GameStartReportContract.IGameStartReportPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun gameStart(gameId: String) {
        // No onStart override, so no loading state is requested here even though both outcomes
        // call showContent; a failure sends nothing else to the view.
        val observer = object : BaseObserver<H5GameStartBean>() {
            override fun success(data: H5GameStartBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.gameStartSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.gameStartReport(gameId, observer)
        addDisposable(observer)
    }
}
