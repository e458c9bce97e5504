/*
 * Submits a give-up with record id, reason and reason id through its own DpaModel and passes any
 * non-null response to the view's cpaGiveUpSuc; the observer is registered with addDisposable
 * after the request starts.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract

class DpaGiveUpPresenter: BasePresenter<DpaGiveUpContract.ICpaGiveUpView>(), DpaGiveUpContract.ICpaGiveUpPresenter {

    private val mDpaModel: DpaModel = DpaModel()

    override fun cpaGiveUp(recordId: String?, giveUpReason: String?, giveUpId: String?) {
        val observer = object : BaseObserver<Any>(){
            override fun success(data: Any?, code: Int?, msg: String?) {
                data?.let { view.cpaGiveUpSuc(it) }
            }
        }
        mDpaModel.cpaGiveUp(recordId, giveUpReason, giveUpId, observer)
        addDisposable(observer)
    }

}
