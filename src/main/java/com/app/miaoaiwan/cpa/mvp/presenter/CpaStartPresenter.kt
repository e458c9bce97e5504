/*
 * Starts a task for a provider id through CpaModel. The interface method's observer ignores the
 * CpaStartBean, so callers that need it use cpaStart or cpaStart2 with their own observer.
 * cpaStart2 also sends a location string to the model's cpaStart2. Each route calls the model
 * before passing the observer to addDisposable.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract

class CpaStartPresenter : BasePresenter<CpaStartContract.ICpaStartView>(),
    CpaStartContract.ICpaStartPresenter {
    private val mCpaModel = CpaModel()


    override fun cpaStart(provideId: String?) {
        val rxBaseObserver = object : BaseObserver<CpaStartBean>() {

            // The returned bean is unused on this path.
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {

            }

        }
        mCpaModel.cpaStart(provideId, rxBaseObserver)
        addDisposable(rxBaseObserver)


    }

    fun cpaStart(provideId: String?, observer: BaseObserver<CpaStartBean>): Unit {
        mCpaModel.cpaStart(provideId, observer)
        addDisposable(observer)
    }

    fun cpaStart2(
        provideId: String?, location: String?, observer: BaseObserver<CpaStartBean>
    ): Unit {
        mCpaModel.cpaStart2(provideId, location, observer)
        addDisposable(observer)
    }
}
