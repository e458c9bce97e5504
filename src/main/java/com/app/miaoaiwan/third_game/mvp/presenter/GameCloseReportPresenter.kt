/*
 * Reports that a game session has closed by sending a play-record id through
 * ThirdSdkModel.gameCloseReport, showing loading while the call is in flight and telling the view
 * when it succeeds.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.GameCloseReportContract

class GameCloseReportPresenter : BasePresenter<GameCloseReportContract.IGameCloseReportView>(), GameCloseReportContract.IGameCloseReportPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun gameClose(playRecordId: String) {
        val observer = object : BaseObserver<Any>() {
            override fun onStart() {
                view.showLoading(true)
            }

            // The body is typed Any and ignored, so gameCloseSuc fires on every success, even when
            // data is null; a failure only clears loading.
            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                view.gameCloseSuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.gameCloseReport(playRecordId, observer)
        addDisposable(observer)
    }

}
