/*
 * Asks CpaModel for a task's detail and hands the CpaDetailBean to the view. The interface method
 * builds its own observer, while the overload takes one from the caller. Both routes start the
 * model call first and then pass the observer to the base presenter's addDisposable.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDetailContract

class CpaDetailPresenter : BasePresenter<CpaDetailContract.ICpaDetailView>(),
    CpaDetailContract.ICpaDetailPresenter {
    /**
     * One model per presenter, and every request in this class goes through it.
     */
    private val mCpaModel = CpaModel()

    override fun cpaDetail(provideId: String?, recordId: String?) {
        val rxBaseObserver = object : BaseObserver<com.app.miaoaiwan.cpa.bean.CpaDetailBean>() {
            override fun success(
                data: com.app.miaoaiwan.cpa.bean.CpaDetailBean?, code: Int?, message: String?
            ) {
                // A reply with null data is dropped, so cpaDetailSuc never receives null and the
                // view gets no other signal.
                data?.let {
                    view.cpaDetailSuc(data)
                }
            }
        }
        mCpaModel.cpaDetail(provideId, recordId, rxBaseObserver)

        addDisposable(rxBaseObserver)
    }

    fun cpaDetail(
        provideId: String?, recordId: String? = "", observer: BaseObserver<CpaDetailBean>
    ): Unit {
        mCpaModel.cpaDetail(provideId, recordId, observer)
        addDisposable(observer)
    }
}
