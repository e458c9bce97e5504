/*
 * Sends a timeout call for a task record through CpaModel. The interface method drops the reply,
 * while the overload lets a caller's observer handle it. Both call the model before handing the
 * observer to addDisposable.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaTimeoutContract

class CpaTimeoutPresenter : BasePresenter<CpaTimeoutContract.ICpaTimeoutView>(),
    CpaTimeoutContract.ICpaTimeoutPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaTimeout(recordId: String?) {
        val rxBaseObserver = object : BaseObserver<Any>() {
            // Nothing reaches the view from this observer.
            override fun success(data: Any?, code: Int?, message: String?) {
            }
        }
        mCpaModel.cpaTimeout(recordId, rxBaseObserver)

        addDisposable(rxBaseObserver)

    }

    /**
     * Use this form when the caller must react to the timeout reply.
     */
    fun cpaTimeout(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaTimeout(recordId, observer)
        addDisposable(observer)
    }
}
