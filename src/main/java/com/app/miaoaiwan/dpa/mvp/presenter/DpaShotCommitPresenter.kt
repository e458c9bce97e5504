/*
 * Submits the step list for a record through the model's cpaShotSubmit call and passes the
 * resulting TaskRewardResultBean to the view. The observer shows loading at start and restores the
 * content on either outcome.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaShotCommitContract

class DpaShotCommitPresenter : BasePresenter<DpaShotCommitContract.ICpaShotCommitView>(),
    DpaShotCommitContract.ICpaShotCommitPresenter {
    private var mDpaModel = DpaModel()
    /**
     * steps is passed on unchanged as List<*>, so no element type is checked here.
     */
    override fun cpaShotCommit(recordId: String?, steps: List<*>) {
        val baseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body restores the content without calling cpaShotCommitSuc.
                data?.let {
                    view.cpaShotCommitSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // Failure only restores the content; the view gets no failure callback carrying
                // the code or message.
                view.showContent()
            }
        }
        mDpaModel.cpaShotSubmit(recordId, steps, baseObserver)
        addDisposable(baseObserver)
    }
}
