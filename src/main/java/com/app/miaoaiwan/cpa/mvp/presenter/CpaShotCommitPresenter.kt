/*
 * Submits a record's screenshot steps and returns the reward result to the view. The observer
 * shows loading when the request starts and restores content on success or failure. It then passes
 * on the TaskRewardResultBean, or the failure code and message. The model call it makes is named
 * cpaShotSubmit.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotCommitContract

class CpaShotCommitPresenter : BasePresenter<CpaShotCommitContract.ICpaShotCommitView>(),
    CpaShotCommitContract.ICpaShotCommitPresenter {
    private val mCpaModel = CpaModel()

    /**
     * steps is a list of any element type and goes to the model unchanged. An empty list is not
     * checked here.
     */
    override fun cpaShotCommit(recordId: String?, steps: List<*>) {
        val rxBaseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                // A null reward result clears loading but does not call cpaShotCommitSuc.
                data?.let {
                    view.cpaShotCommitSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaShotCommitFail(code, message)
            }
        }
        mCpaModel.cpaShotSubmit(recordId, steps, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }
}
