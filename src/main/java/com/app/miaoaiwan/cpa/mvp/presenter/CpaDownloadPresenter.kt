/*
 * Sends a download call for a task record through CpaModel. The interface method's observer has an
 * empty success, so the view hears nothing. The two overloads take the caller's observer instead,
 * one for each model endpoint, cpaDownload and cpaDownload2.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract

class CpaDownloadPresenter : BasePresenter<CpaDownloadContract.ICpaDownloadView>(),
    CpaDownloadContract.ICpaDownloadPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaDownload(recordId: String?) {
        val rxBaseObserver = object : BaseObserver<Any>() {
            // The reply is ignored here, so callers that need it use the overload below.
            override fun success(data: Any?, code: Int?, message: String?) {

            }
        }
        mCpaModel.cpaDownload(recordId, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }

    fun cpaDownload(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaDownload(recordId, observer)
        addDisposable(observer)

    }

    /**
     * Same flow as cpaDownload, but routed to the model's cpaDownload2.
     */
    fun cpaDownload2(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaDownload2(recordId, observer)
        addDisposable(observer)

    }
}
