/*
 * Issues two lottery requests, lotteryReceive and lotteryReward, each through its own BaseObserver
 * that is given to MyModel and then to addDisposable. Both show loading in onStart and call
 * showContent in success and fail. lotteryReceive reports success to the view, while lotteryReward
 * only shows the server message as a toast.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryReceiveContract
import com.app.miaoaiwan.util.showToast

class LotteryReceivePresenter : BasePresenter<LotteryReceiveContract.ILotteryReceiveView>(),
    LotteryReceiveContract.ILotteryReceivePresenter {

    private var mMyModel = MyModel()

    override fun lotteryReceive() {
        var observer = object : BaseObserver<Any>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                // lotteryReceiveSuc takes no argument, yet it fires only when the body is
                // non-null, so a success with a null body leaves the view unnotified.
                data?.run {
                    view.lotteryReceiveSuc()
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }
        mMyModel.lotteryReceive(observer)
        addDisposable(observer)
    }

    /**
     * Has no override, so it is not part of the contract interface. The response body is ignored,
     * and the view gets no success callback.
     */
    fun lotteryReward(lotteryId: String) {
        var observer = object : BaseObserver<Any>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: Any?, code: Int?, message: String?) {
                showToast(message)
                view.showContent()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }
        mMyModel.lotteryReward(lotteryId, observer)
        addDisposable(observer)
    }
}
