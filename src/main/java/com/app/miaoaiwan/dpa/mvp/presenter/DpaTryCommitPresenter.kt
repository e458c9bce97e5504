/*
 * Submits a record's step list and reports the resulting TaskRewardResultBean. cpaTryCommit drives
 * the view itself: it shows loading at start, restores the content on either outcome, then calls
 * cpaTryCommitSuc or cpaTryCommitFail with the code and message. The two extra methods pass in a
 * caller's observer instead and leave all view updates to it.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaTryCommitContract

class DpaTryCommitPresenter : BasePresenter<DpaTryCommitContract.ICpaTryCommitView>(),
    DpaTryCommitContract.ICpaTryCommitPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaTryCommit(recordId: String?, steps: List<*>) {
        val baseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                // Null data restores the content but calls no success callback.
                data?.let {
                    view.cpaTryCommitSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaTryCommitFail(code, message)
            }
        }
        mDpaModel.cpaTrySubmit(recordId, steps, baseObserver)
        addDisposable(baseObserver)
    }

    /**
     * Uses the model's cpaTrySubmit2 with an untyped Any observer instead of the reward bean.
     */
    fun cpaTryCommit2(
        recordId: String?,
        steps: List<*>,
        observer: BaseObserver<Any>
    ) {
        mDpaModel.cpaTrySubmit2(recordId, steps, observer)
        addDisposable(observer)
    }

    /**
     * Sends the same request as cpaTryCommit through cpaTrySubmit, but the caller's observer
     * replaces the built-in view handling.
     */
    fun cpaTryCommitP(
        recordId: String?,
        steps: List<*>,
        observer: BaseObserver<TaskRewardResultBean>
    ) {
        mDpaModel.cpaTrySubmit(recordId, steps, observer)
        addDisposable(observer)
    }
}
