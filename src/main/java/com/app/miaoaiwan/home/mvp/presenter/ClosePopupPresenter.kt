/*
 * Sends a close-popup request through HomeModel and tells the view only when the response carries
 * data. The observer goes to addDisposable once the request has started.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.ClosePopupContract

class ClosePopupPresenter : BasePresenter<ClosePopupContract.IClosePopupView>(),
    ClosePopupContract.IClosePopupPresenter {

    private val mHomeModel = HomeModel()

    override fun closePopup(popType: String) {
        val baseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                // A response with null data produces no callback. fail is not overridden, so
                // BaseObserver's default handling applies.
                data?.let {
                    view.closePopupSuc()
                }
            }
        }
        mHomeModel.closePop(popType, baseObserver)
        addDisposable(baseObserver)
    }
}
