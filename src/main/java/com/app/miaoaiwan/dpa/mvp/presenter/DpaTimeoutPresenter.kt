/*
 * Reports a timeout for a record through DpaModel, either ignoring the reply or letting a
 * caller-supplied observer handle it.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaTimeoutContract

class DpaTimeoutPresenter : BasePresenter<DpaTimeoutContract.ICpaTimeoutView>(),
    DpaTimeoutContract.ICpaTimeoutPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaTimeout(recordId: String?) {
        // The success body is empty, so the view never learns the outcome from this path.
        val baseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {

            }
        }
        mDpaModel.cpaTimeout(recordId, baseObserver)
        addDisposable(baseObserver)
    }

    /**
     * This overload is for callers that need the reply; it sends the same request as the contract
     * method.
     */
    fun cpaTimeout(recordId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaTimeout(recordId, observer)
        addDisposable(observer)
    }
}
