/*
 * Sends an install call for a task record through CpaModel. The interface method discards the
 * reply. cpaInstall and cpaInstall2 with an observer let callers react, and each goes to its own
 * model endpoint. All three methods call the model before handing the observer to addDisposable.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract

class CpaInstallPresenter : BasePresenter<CpaInstallContract.ICpaInstallView>(),
    CpaInstallContract.ICpaInstallPresenter {
    private val mCpaModel = CpaModel()


    override fun cpaInstall(recordId: String?) {

        val rxBaseObserver = object : BaseObserver<Any>() {

            // The view is not told of the reply along this path.
            override fun success(data: Any?, code: Int?, message: String?) {

            }


        }
        mCpaModel.cpaInstall(recordId, rxBaseObserver)
        addDisposable(rxBaseObserver)

    }

    fun cpaInstall(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaInstall(recordId, observer)
        addDisposable(observer)
    }

    /**
     * Differs from the cpaInstall overload only in calling the model's cpaInstall2.
     */
    fun cpaInstall2(recordId: String?, observer: BaseObserver<Any>): Unit {
        mCpaModel.cpaInstall2(recordId, observer)
        addDisposable(observer)
    }
}
