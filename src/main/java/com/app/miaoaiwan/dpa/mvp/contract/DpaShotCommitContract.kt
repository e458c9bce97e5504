/*
 * Commits a record's steps as an untyped list and returns the TaskRewardResultBean to the view on
 * success.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class DpaShotCommitContract {

    interface ICpaShotCommitPresenter {
        fun cpaShotCommit(recordId: String?, steps: List<*>)
    }

    interface ICpaShotCommitView: IBaseView {
        fun cpaShotCommitSuc(data: TaskRewardResultBean)
    }
}
