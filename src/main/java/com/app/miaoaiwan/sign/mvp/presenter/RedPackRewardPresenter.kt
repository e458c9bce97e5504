/*
 * Claims a red packet by recordId through this presenter's own SignModel. The observer's onStart
 * turns on loading, and success or fail then reports to the view; the observer goes to
 * addDisposable after the model call.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract.IRedPacketRewardPresenter
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract.IRedPacketRewardView

class RedPackRewardPresenter : BasePresenter<IRedPacketRewardView>(),IRedPacketRewardPresenter{
    private var mSignModel:SignModel = SignModel()
    override fun redPacketReward(recordId: String?) {
        val observer = object : BaseObserver<RedPackReceiveBean>(){
            // showLoading(true) is set here, and both success and fail below call showContent, so
            // every outcome ends the loading state.
            override fun onStart() {
                view.showLoading(true)
            }
            override fun success(data: RedPackReceiveBean?, code: Int?, message: String?) {
                view.showContent()
                // A success with a null body ends loading without calling redPacketRewardSuc.
                if (data != null) {
                    view.redPacketRewardSuc(data)
                }
            }

            // The nullable code and message are passed unchanged to redPacketRewardFail, after
            // showContent.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.redPacketRewardFail(code,message)
            }
        }
        mSignModel.redPacketReward(recordId,observer)
        addDisposable(observer)
    }
}
