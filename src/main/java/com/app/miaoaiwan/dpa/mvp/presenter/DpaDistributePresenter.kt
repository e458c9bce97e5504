/*
 * Requests a distribution through its own DpaModel, either driving the view's loading state and
 * callbacks itself or handing the response to a caller's observer. In the view-driven path,
 * onStart shows loading, and both success and failure restore content before reporting. Each call
 * registers its observer with addDisposable after starting the request.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaDistributeContract

class DpaDistributePresenter: BasePresenter<DpaDistributeContract.ICpaDistributeView>(), DpaDistributeContract.ICpaDistributePresenter {

    private val mDpaModel: DpaModel = DpaModel()

    override fun cpaDistribute(type: String?, isSign: String?, isVideo: String?) {
        val observer = object : BaseObserver<CpaDistributeBean>(){
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: CpaDistributeBean?, code: Int?, msg: String?) {
                view.showContent()
                // A null bean clears the loading state but triggers no success callback.
                data?.let { view.cpaDistributeSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, msg: String?) {
                view.showContent()
                view.cpaDistributeFail(code, msg)
            }
        }
        mDpaModel.cpaDistribute(type, isSign, isVideo, observer)
        addDisposable(observer)
    }

    /**
     * These defaults apply only to this overload; the interface override requires all three
     * arguments.
     */
    fun cpaDistribute(type: String?, isSign: String? = "0", isVideo: String? = "0", observer: BaseObserver<CpaDistributeBean>){
        mDpaModel.cpaDistribute(type, isSign, isVideo, observer)
        addDisposable(observer)
    }

}
