/*
 * Reports a failed result for a record to the server and tells the view when the server accepts
 * it.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaResultFailContract

class DpaResultFailPresenter : BasePresenter<DpaResultFailContract.ICpaResultFailView>(),
    DpaResultFailContract.ICpaResultFailPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaResultFail(recordId: String?) {
        // There is no onStart override, so this observer raises no loading state itself, yet both
        // outcomes restore the content view.
        val baseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                // This is called for any body, null included. On failure the view gets only
                // showContent and no failure callback.
                view.cpaResultFailSuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mDpaModel.cpaResultFail(recordId, baseObserver)
        addDisposable(baseObserver)
    }
}
