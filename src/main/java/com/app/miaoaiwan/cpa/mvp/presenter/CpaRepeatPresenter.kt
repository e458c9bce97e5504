/*
 * Sends the repeat call for a package name and app id through CpaModel. The overload with an
 * observer is the only form that can report back, because the interface method's own observer
 * drops the reply.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract

class CpaRepeatPresenter : BasePresenter<CpaRepeatContract.ICpaRepeatView>(),
    CpaRepeatContract.ICpaRepeatPresenter {
    private val mCpaModel = CpaModel()

    /**
     * Both arguments go to the model unchanged, and no null check is made here.
     */
    fun cpaRepeat(
        packageName: String?, appId: String?, observer: BaseObserver<Any>
    ) {

        mCpaModel.cpaRepeat(packageName, appId, observer)
        addDisposable(observer)

    }


    override fun cpaRepeat(packageName: String?, appId: String?) {
        val rxBaseObserver = object : BaseObserver<Any>() {
            // The reply is discarded, so the view is never notified from this method.
            override fun success(data: Any?, code: Int?, message: String?) {

            }

        }
        mCpaModel.cpaRepeat(packageName, appId, rxBaseObserver)
        addDisposable(rxBaseObserver)

    }
}
