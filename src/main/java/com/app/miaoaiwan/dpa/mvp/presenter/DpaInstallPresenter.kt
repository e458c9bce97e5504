/*
 * Reports an install through its own DpaModel, either ignoring the response in the interface
 * method or passing it to a caller's observer in the overloads; cpaInstall2 reaches a separate
 * model method with the same shape. Each call registers its observer with addDisposable after
 * starting the request.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaInstallContract

class DpaInstallPresenter: BasePresenter<DpaInstallContract.ICpaInstallView>(), DpaInstallContract.ICpaInstallPresenter {

    private val mDpaModel: DpaModel = DpaModel()

    override fun cpaInstall(recordId: String?) {
        val observer = object : BaseObserver<Any>(){
            // Empty: no view callback runs for the response.
            override fun success(data: Any?, code: Int?, msg: String?) {

            }
        }
        mDpaModel.cpaInstall(recordId, observer)
        addDisposable(observer)
    }

    fun cpaInstall(recordId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaInstall(recordId, observer)
        addDisposable(observer)
    }

    fun cpaInstall2(recordId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaInstall2(recordId, observer)
        addDisposable(observer)
    }

}
