/*
 * Sends the open call for a task record through CpaModel. The interface method's observer ignores
 * the reply. The overloads cpaOpen and cpaOpen2 accept a caller's observer and target the matching
 * model endpoints, so any view update must come from that observer.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract

class CpaOpenPresenter : BasePresenter<CpaOpenContract.ICpaOpenView>(),
    CpaOpenContract.ICpaOpenPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaOpen(recordId: String?) {

        val rxBaseObserver = object : BaseObserver<Any>() {

            // There is no view callback here, so use an overload to see the reply.
            override fun success(data: Any?, code: Int?, message: String?) {

            }


        }
        mCpaModel.cpaOpen(recordId, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }

    fun cpaOpen(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaOpen(recordId, observer)
        addDisposable(observer)

    }


    /**
     * Routed to the model's cpaOpen2; otherwise identical to the overload above.
     */
    fun cpaOpen2(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaOpen2(recordId, observer)
        addDisposable(observer)

    }

}
