/*
 * Submits a give-up for a task record with a reason text and a reason id, and forwards the reply
 * to the view. No overload takes a caller's observer, so cpaGiveUp is the only entry point.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract

class CpaGiveUpPresenter : BasePresenter<CpaGiveUpContract.ICpaGiveUpView>(),
    CpaGiveUpContract.ICpaGiveUpPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaGiveUp(recordId: String?, giveUpReason: String?, giveUpId: String?) {

        val rxBaseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                // If data is null, cpaGiveUpSuc is not called and the view gets no other signal.
                data?.let {
                    view.cpaGiveUpSuc(data)
                }
            }
        }
        mCpaModel.cpaGiveUp(recordId, giveUpReason, giveUpId, rxBaseObserver)
        addDisposable(rxBaseObserver)


    }
}
