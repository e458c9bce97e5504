/*
 * Reports a download through its own DpaModel, either ignoring the response or, through the
 * overloads, passing it to a caller's observer; cpaDownload2 calls a separate model method with
 * the same shape. Each call registers its observer with addDisposable after the request starts.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadContract

class DpaDownloadPresenter: BasePresenter<DpaDownloadContract.ICpaDownloadView>(), DpaDownloadContract.ICpaDownloadPresenter {

    private val mDpaModel: DpaModel = DpaModel()

    override fun cpaDownload(recordId: String?) {
        val observer = object : BaseObserver<Any>(){
            // Empty: the response reaches no view callback.
            override fun success(data: Any?, code: Int?, msg: String?) {

            }
        }
        mDpaModel.cpaDownload(recordId, observer)
        addDisposable(observer)
    }

    fun cpaDownload(recordId: String?, observer: BaseObserver<Any>){
        mDpaModel.cpaDownload(recordId, observer)
        addDisposable(observer)
    }

    fun cpaDownload2(recordId: String?, observer: BaseObserver<Any>){
        mDpaModel.cpaDownload2(recordId, observer)
        addDisposable(observer)
    }
}
