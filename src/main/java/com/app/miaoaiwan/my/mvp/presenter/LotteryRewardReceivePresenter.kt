/*
 * Loads the lottery reward-receive data and delivers it to the view. The observer shows loading
 * when it starts and calls showContent on both success and failure. It forwards the bean to
 * lotteryRewardReceiveSuc only when the bean is non-null. The observer is passed to MyModel first
 * and then to addDisposable.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryRewardReceiveContract

class LotteryRewardReceivePresenter :
    BasePresenter<LotteryRewardReceiveContract.ILotteryRewardReceiveView>(),
    LotteryRewardReceiveContract.ILotteryRewardReceivePresenter {

    private var mMyModel = MyModel()

    override fun lotteryRewardReceive() {
        var observer = object : BaseObserver<LotteryRewardReceiveBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: LotteryRewardReceiveBean?, code: Int?, message: String?) {
                view.showContent()
                // Inside run the receiver is this same data, so passing data here uses its
                // smart-cast non-null value.
                data?.run {
                    view.lotteryRewardReceiveSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }
        mMyModel.lotteryRewardReceive(observer)
        addDisposable(observer)
    }
}
