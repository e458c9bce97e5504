/*
 * Reports a finished download through its own DpaModel. The interface method discards the
 * CpaStartBean response, while the overloads let a caller observe it or the untyped result of
 * cpaDownload2. Every method registers its observer with addDisposable after starting the request.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadFinishContract

class DpaDownloadFinishPresenter: BasePresenter<DpaDownloadFinishContract.ICpaDownloadFinishView>(), DpaDownloadFinishContract.ICpaDownloadFinishPresenter {

    private val mCpaModel: DpaModel = DpaModel()

    override fun cpaDownloadFinish(recordId: String?) {
        val observer = object : BaseObserver<CpaStartBean>(){
            // Left empty: the response is ignored and the view gets no callback.
            override fun success(data: CpaStartBean?, code: Int?, msg: String?) {

            }
        }
        mCpaModel.cpaDownloadFinish(recordId, observer)
        addDisposable(observer)
    }

    fun cpaDownloadFinish(recordId: String?, observer: BaseObserver<CpaStartBean>) {
        mCpaModel.cpaDownloadFinish(recordId, observer)
        addDisposable(observer)
    }

    fun cpaDownload2(recordId: String?, observer: BaseObserver<Any>) {
        mCpaModel.cpaDownload2(recordId, observer)
        addDisposable(observer)
    }
}
