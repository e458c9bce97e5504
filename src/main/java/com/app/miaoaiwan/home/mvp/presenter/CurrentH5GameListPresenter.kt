/*
 * Requests the current H5 game list through HomeModel and drives the view's loading state. onStart
 * shows loading, and both success and fail return to content before any list is delivered. The
 * observer is handed to addDisposable after the request has started.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.CurrentH5GameListContract

class CurrentH5GameListPresenter : BasePresenter<CurrentH5GameListContract.ICurrentH5GameListView>(),
    CurrentH5GameListContract.ICurrentH5GameListPresenter {
    private val mHomeModel = HomeModel()

    override fun currentH5GameList() {
        val baseObserver = object : BaseObserver<List<WebCplTask>>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: List<WebCplTask>?, code: Int?, message: String?) {
                view.showContent()
                // With null data the loading state is still cleared, but currentH5GameListSuc is
                // not called.
                data?.let {
                    view.currentH5GameListSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mHomeModel.currentH5GameList(baseObserver)
        addDisposable(baseObserver)
    }
}
