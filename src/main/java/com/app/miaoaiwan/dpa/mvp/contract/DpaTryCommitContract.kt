/*
 * Commits a record's step list and delivers the TaskRewardResultBean to the view.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class DpaTryCommitContract {

    interface ICpaTryCommitPresenter {
        fun cpaTryCommit(recordId: String?, steps: List<*>)
    }

    interface ICpaTryCommitView: IBaseView {
        fun cpaTryCommitSuc(data: TaskRewardResultBean)

        /**
         * Has an empty default body, so views that ignore failures need not override it.
         */
        fun cpaTryCommitFail(code: Int?, message: String?) {}
    }
}
