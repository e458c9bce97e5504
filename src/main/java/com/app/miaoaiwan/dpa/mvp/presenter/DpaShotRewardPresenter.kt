/*
 * Requests the reward for a record and forwards the TaskRewardResultBean to the view, or the
 * server's code and message on failure.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaShotRewardContract

class DpaShotRewardPresenter : BasePresenter<DpaShotRewardContract.ICpaShotRewardView>(),
    DpaShotRewardContract.ICpaShotRewardPresenter {
    private var mDpaModel = DpaModel()
    override fun cpaShotReward(recordId: String?) {
        // There is no onStart override, so no loading indicator is raised here, yet both outcomes
        // call showContent before their result callback.
        val baseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                // When data is null, cpaShotRewardSuc is skipped after the content is shown.
                data?.let {
                    view.cpaShotRewardSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaShotRewardFail(code, message)
            }
        }
        mDpaModel.cpaShotReward(recordId, baseObserver)
        addDisposable(baseObserver)
    }
}
