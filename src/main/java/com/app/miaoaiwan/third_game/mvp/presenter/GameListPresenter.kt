/*
 * Loads the games for one label through ThirdSdkModel.gameList, showing loading at the start and
 * content at the end, and gives a non-null result to gameListSuc as a freshly built mutable list.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.GameDetailBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.GameListContract

class GameListPresenter : BasePresenter<GameListContract.IGameListView>(), GameListContract.IGameListPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    /**
     * labelId is passed through unchanged; a null body or a failure clears the loading state
     * without calling gameListSuc or passing on the error.
     */
    override fun gameList(labelId: String) {
        val observer = object : BaseObserver<List<GameDetailBean>>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: List<GameDetailBean>?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.gameListSuc(toMutableList()) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.gameList(labelId, observer)
        addDisposable(observer)
    }

}
