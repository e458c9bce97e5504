/*
 * Submits a record id and step list through CpaModel's trial-submit calls and reports the outcome.
 * cpaTryCommit builds its own observer that drives the loading state and the result callbacks on
 * the view. cpaTryCommit2 takes the observer from the caller and leaves the view untouched.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract

public class CpaTryCommitPresenter : BasePresenter<CpaTryCommitContract.ICpaTryCommitView>(),
        CpaTryCommitContract.ICpaTryCommitPresenter {

    private val mCpaModel: CpaModel = CpaModel()

    override fun cpaTryCommit(recordId: String?, steps: List<*>) {

        val baseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            // A null data body still restores content but calls neither cpaTryCommitSuc nor
            // cpaTryCommitFail, so the view receives no result.
            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let {
                    view.cpaTryCommitSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaTryCommitFail(code, message)
            }

        }

        // The request is handed to the model before the observer goes to addDisposable, and each
        // call registers its own fresh observer.
        mCpaModel.cpaTrySubmit(recordId, steps, baseObserver)
        addDisposable(baseObserver)
    }

    /**
     * Here the caller owns every callback; this presenter changes no loading or content state.
     */
    fun cpaTryCommit2(
        recordId: String?, steps: List<*>,
        rxBaseObserver: BaseObserver<Any>
    ) {
        mCpaModel.cpaTrySubmit2(recordId, steps, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }

}
