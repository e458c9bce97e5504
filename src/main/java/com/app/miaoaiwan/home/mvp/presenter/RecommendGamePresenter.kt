/*
 * Requests the given number of recommended games through HomeModel, which also sends the device
 * API level, and passes a non-null list to the view. success delivers the list without calling
 * showContent, while fail calls it. No loading is shown at the start.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.RecommendGameContract

class RecommendGamePresenter : BasePresenter<RecommendGameContract.IRecommendGameView>(),
    RecommendGameContract.IRecommendGamePresenter {
    private val mHomeModel = HomeModel()

    override fun recommendGame(size: Int) {
        val baseObserver = object : BaseObserver<List<RecommendGameBean>>() {
            override fun success(data: List<RecommendGameBean>?, code: Int?, message: String?) {
                // A null list produces no callback at all.
                data?.let {
                    view.recommendGameSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mHomeModel.recommendGame(size, baseObserver)
        addDisposable(baseObserver)
    }
}
