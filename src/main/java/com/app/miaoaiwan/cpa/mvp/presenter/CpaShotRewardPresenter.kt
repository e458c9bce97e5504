/*
 * Fetches the reward result for a record's screenshot task and reports it to the view. It
 * overrides no onStart, so it never shows loading itself. It still calls showContent on both
 * outcomes before the view callback.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotRewardContract

class CpaShotRewardPresenter : BasePresenter<CpaShotRewardContract.ICpaShotRewardView>(),
    CpaShotRewardContract.ICpaShotRewardPresenter {
    private val mCpaModel = CpaModel()

    override fun cpaShotReward(recordId: String?) {
        val rxBaseObserver = object : BaseObserver<TaskRewardResultBean>() {
            override fun success(data: TaskRewardResultBean?, code: Int?, message: String?) {
                view.showContent()
                // Null data skips cpaShotRewardSuc, so the view receives only showContent.
                data?.let {
                    view.cpaShotRewardSuc(data)
                }
            }

            // The failure code and message go to the view unchanged.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.cpaShotRewardFail(code, message)
            }
        }
        mCpaModel.cpaShotReward(recordId, rxBaseObserver)
        addDisposable(rxBaseObserver)
    }
}
