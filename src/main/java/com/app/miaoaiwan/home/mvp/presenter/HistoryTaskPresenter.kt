/*
 * Fetches one page of history tasks through HomeModel and passes it to the view. There is no
 * onStart override, so this presenter never shows loading itself. Success and fail both call
 * showContent, and the observer goes to addDisposable after the call starts.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract

class HistoryTaskPresenter : BasePresenter<HistoryTaskContract.IHistoryTaskView>(),
    HistoryTaskContract.IHistoryTaskPresenter {
    private val mHomeModel = HomeModel()

    override fun historyTask(page: String, size: String, type: String) {
        val baseObserver = object : BaseObserver<MyHistoryTask>() {
            override fun success(data: MyHistoryTask?, code: Int?, message: String?) {
                view.showContent()
                // Null data still ends in showContent, but historyTaskSuc is skipped.
                data?.let {
                    view.historyTaskSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mHomeModel.historyTask(page, size, type, baseObserver)
        addDisposable(baseObserver)
    }
}
