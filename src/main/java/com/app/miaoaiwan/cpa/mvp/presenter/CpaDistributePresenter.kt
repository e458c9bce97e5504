/*
 * Requests a distribution result for a type plus sign and video flags, and drives the view's
 * loading state around the request. The built-in observer shows loading on start and restores
 * content on either outcome. It then reports the success data, or the failure code and message.
 * The overload does no view handling and leaves that to the caller's observer.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract

class CpaDistributePresenter : BasePresenter<CpaDistributeContract.ICpaDistributeView>(),
    CpaDistributeContract.ICpaDistributePresenter {
    private val mCpaModel = CpaModel()

    override fun cpaDistribute(type: String?, isSign: String?, isVideo: String?) {
        val rxBaseObserver = object : BaseObserver<CpaDistributeBean>() {
            // Success and fail both call showContent, so the loading state is cleared however the
            // request ends.
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: CpaDistributeBean?, code: Int?, message: String?) {
                view.showContent()
                // Null data still clears loading but skips cpaDistributeSuc.
                data?.let {
                    view.cpaDistributeSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaDistributeFail(code, message)
            }
        }
        mCpaModel.cpaDistribute(type, isSign, isVideo, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }

    fun cpaDistribute(
        type: String?, isSign: String? = "0", isVideo: String? = "0",
        observer: BaseObserver<CpaDistributeBean>
    ): Unit {
        mCpaModel.cpaDistribute(type, isSign, isVideo, observer)
        addDisposable(observer)
    }
}
