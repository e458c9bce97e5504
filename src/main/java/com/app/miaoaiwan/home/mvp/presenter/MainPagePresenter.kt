/*
 * Loads the main page data through HomeModel and delivers a non-null MainPageBean to the view.
 * Success and fail both call showContent, and no loading is shown at the start. The observer is
 * passed to addDisposable once the request is under way.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.MainPageContract

class MainPagePresenter : BasePresenter<MainPageContract.IMainPageView>(), MainPageContract.IMainPagePresenter {
    private val mHomeModel = HomeModel()

    override fun mainPage() {
        val baseObserver = object : BaseObserver<MainPageBean>() {
            override fun success(data: MainPageBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body still calls showContent but skips mainPageSuc.
                data?.let {
                    view.mainPageSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mHomeModel.mainPage(baseObserver)
        addDisposable(baseObserver)
    }
}
