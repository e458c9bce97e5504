/*
 * Sends the open request for a record to DpaModel. The contract method uses its own observer,
 * which ignores the reply; the other two methods take an observer from the caller.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaOpenContract

class DpaOpenPresenter : BasePresenter<DpaOpenContract.ICpaOpenView>(),
    DpaOpenContract.ICpaOpenPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaOpen(recordId: String?) {
        // The success body is empty, so this path never updates the view.
        val baseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {

            }
        }
        mDpaModel.cpaOpen(recordId, baseObserver)
        addDisposable(baseObserver)
    }

    fun cpaOpen(recordId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaOpen(recordId, observer)
        addDisposable(observer)
    }

    /**
     * Works like the caller-observer cpaOpen, but goes through the model's cpaOpen2 call, and the
     * caller's observer alone handles the reply.
     */
    fun cpaOpen2(recordId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaOpen2(recordId, observer)
        addDisposable(observer)
    }
}
