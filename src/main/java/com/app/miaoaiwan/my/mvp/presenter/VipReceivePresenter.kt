/*
 * Claims the VIP reward and reports both outcomes. A non-null VipReceiveBean goes to
 * vipReceiveSuc, and a failure goes to vipReceiveFail with its code and message. Loading is shown
 * on start, and showContent runs before either callback.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.VipReceiveBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.VipReceiveContract

class VipReceivePresenter : BasePresenter<VipReceiveContract.IVipReceiveView>(),
    VipReceiveContract.IVipReceivePresenter {
    private var mMyModel = MyModel()

    override fun vipReceive() {
        var observer = object : BaseObserver<VipReceiveBean>() {
            override fun onStart() {
                view.showLoading(true)

            }

            override fun success(data: VipReceiveBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run {
                    view.vipReceiveSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                // code and message are nullable by type and reach the view unchanged.
                view?.vipReceiveFail(code, message)
            }
        }
        mMyModel.vipReceive(observer)
        addDisposable(observer)
    }
}
