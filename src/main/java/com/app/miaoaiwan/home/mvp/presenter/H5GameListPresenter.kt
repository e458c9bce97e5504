/*
 * Follows the same flow as the current-list presenter but uses the h5GameList endpoint. Loading is
 * shown in onStart, and success and fail both call showContent, so the loading state is cleared
 * either way.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.H5GameListContract

class H5GameListPresenter : BasePresenter<H5GameListContract.IH5GameListView>(), H5GameListContract.IH5GameListPresenter {
    private val mHomeModel = HomeModel()

    override fun h5GameList() {
        val baseObserver = object : BaseObserver<List<WebCplTask>>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: List<WebCplTask>?, code: Int?, message: String?) {
                view.showContent()
                // A null list skips h5GameListSuc and leaves the view showing what it had before.
                data?.let {
                    view.h5GameListSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mHomeModel.h5GameList(baseObserver)
        addDisposable(baseObserver)
    }
}
