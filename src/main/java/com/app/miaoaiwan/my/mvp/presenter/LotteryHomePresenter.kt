/*
 * Fetches one page of lottery home data and forwards it to the bound view. lotteryHome builds a
 * BaseObserver, passes it with the paging arguments to MyModel, and then hands it to
 * addDisposable. onStart shows loading, and both success and fail call showContent, so the loading
 * state set before the request is cleared whichever way it ends.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.LotteryHomeBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryHomeContract

class LotteryHomePresenter : BasePresenter<LotteryHomeContract.ILotteryHomeView>(),
    LotteryHomeContract.ILotteryHomePresenter {
    private var mMyModel = MyModel()

    override fun lotteryHome(page: Int, size: Int) {
        var observer = object : BaseObserver<LotteryHomeBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: LotteryHomeBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body still clears loading, but lotteryHomeSuc is not called.
                data?.run {
                    view.lotteryHomeSuc(this)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()

            }

        }
        mMyModel.lotteryHome(page, size, observer)
        addDisposable(observer)
    }
}
