/*
 * Sends a repeat request through DpaModel, keyed by package name and app id.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaRepeatContract

class DpaRepeatPresenter : BasePresenter<DpaRepeatContract.ICpaRepeatView>(),
    DpaRepeatContract.ICpaRepeatPresenter {
    private var mDpaModel = DpaModel()
    /**
     * In this variant the caller supplies the observer, and the presenter adds no view handling,
     * so that observer decides what the view sees.
     */
    fun cpaRepeat(packageName: String?, appId: String?, observer: BaseObserver<Any>) {
        mDpaModel.cpaRepeat(packageName, appId, observer)
        addDisposable(observer)
    }

    override fun cpaRepeat(packageName: String?, appId: String?) {
        // The success body is empty, so the reply is discarded and the view is not touched.
        val baseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {

            }
        }
        mDpaModel.cpaRepeat(packageName, appId, baseObserver)
        addDisposable(baseObserver)
    }
}
