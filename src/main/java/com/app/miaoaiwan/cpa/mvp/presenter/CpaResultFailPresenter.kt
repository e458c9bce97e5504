/*
 * Reports a failed result for a task record and tells the view when the request succeeds. Success
 * restores content and calls cpaResultFailSuc without looking at the data, so a null body still
 * counts as success. Failure only restores content and passes no code or message on.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaResultFailContract

class CpaResultFailPresenter : BasePresenter<CpaResultFailContract.ICpaResultFailView>(),
    CpaResultFailContract.ICpaResultFailPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaResultFail(recordId: String?) {
        val rxBaseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                // There is no onStart override here, so this showContent has no matching
                // showLoading in this class.
                view.showContent()
                view.cpaResultFailSuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mCpaModel.cpaResultFail(recordId, rxBaseObserver)
        addDisposable(rxBaseObserver)

    }
}
