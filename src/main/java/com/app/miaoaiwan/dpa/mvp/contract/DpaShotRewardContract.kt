/*
 * Requests the reward for a record; the view gets a nullable TaskRewardResultBean or a failure
 * code and message.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class DpaShotRewardContract {

    interface ICpaShotRewardPresenter {
        fun cpaShotReward(recordId: String?)
    }

    interface ICpaShotRewardView: IBaseView {
        fun cpaShotRewardSuc(data: TaskRewardResultBean?)

        fun cpaShotRewardFail(code: Int?, message: String?)
    }
}
