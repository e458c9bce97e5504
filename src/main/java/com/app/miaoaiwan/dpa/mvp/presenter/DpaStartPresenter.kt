/*
 * Starts a task through DpaModel, with four entry points that differ in the model call and its
 * keys. The contract method uses an observer that ignores the CpaStartBean reply. The other three
 * take the caller's observer, so that observer alone handles the result. Each method registers its
 * observer with addDisposable after issuing the request.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaStartContract

class DpaStartPresenter : BasePresenter<DpaStartContract.ICpaStartView>(),
    DpaStartContract.ICpaStartPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaStart(packageName: String?, taskId: String?) {
        val baseObserver = object : BaseObserver<CpaStartBean>() {
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {

            }
        }
        mDpaModel.cpaStart(packageName, taskId, baseObserver)
        addDisposable(baseObserver)
    }

    fun cpaStart(
        packageName: String?,
        taskId: String?,
        observer: BaseObserver<CpaStartBean>
    ) {
        mDpaModel.cpaStart(packageName, taskId, observer)
        addDisposable(observer)
    }

    /**
     * Keyed by provideId and activityId instead of package name and task id, via the model's
     * cpaStartP.
     */
    fun cpaStartP(
        provideId: String?,
        activityId: String?,
        observer: BaseObserver<CpaStartBean>
    ) {
        mDpaModel.cpaStartP(provideId, activityId, observer)
        addDisposable(observer)
    }

    /**
     * Keyed by provideId and location, via the model's cpaStart2.
     */
    fun cpaStart2(
        provideId: String?,
        location: String?,
        observer: BaseObserver<CpaStartBean>
    ) {
        mDpaModel.cpaStart2(provideId, location, observer)
        addDisposable(observer)
    }
}
