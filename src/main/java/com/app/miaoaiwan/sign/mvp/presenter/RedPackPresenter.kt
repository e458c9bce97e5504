/*
 * Fetches redPacket data through this presenter's own SignModel. The BaseObserver forwards a
 * non-null RedPackBean to the view, and the observer is registered with addDisposable after the
 * request is started.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract.IRedPacketPresenter
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract.IRedPacketView

class RedPackPresenter : BasePresenter<IRedPacketView>(), IRedPacketPresenter {
    private var mSignModel: SignModel = SignModel()
    override fun redPacket() {
        val observer = object : BaseObserver<RedPackBean>() {
            override fun success(data: RedPackBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body on success calls showContent but no view callback.
                if (data != null) {
                    view.redPacketSuc(data)
                }
            }

            // Failures only call showContent; IRedPacketView declares no failure callback.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.redPacket(observer)
        addDisposable(observer)
    }
}
