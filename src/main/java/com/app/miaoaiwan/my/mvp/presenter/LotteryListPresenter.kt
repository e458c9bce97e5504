/*
 * Requests the lottery list, which takes no parameters, and passes it to the view's
 * lotteryListSuc. The observer overrides only success, so start and failure behaviour come from
 * BaseObserver, and this presenter makes no loading or content calls.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryListContract

class LotteryListPresenter : BasePresenter<LotteryListContract.ILotteryListView>(),
    LotteryListContract.ILotteryListPresenter {
    private var mMyModel = MyModel()

    override fun lotteryList() {
        var observer = object : BaseObserver<List<LotteryList>>() {
            override fun success(data: List<LotteryList>?, code: Int?, message: String?) {
                // A null list skips the callback, but an empty list is still delivered.
                data?.run {
                    view.lotteryListSuc(this)
                }
            }
        }
        mMyModel.lotteryList(observer)
        addDisposable(observer)
    }
}
