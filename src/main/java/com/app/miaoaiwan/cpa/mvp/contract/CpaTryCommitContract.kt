/*
 * The try-commit presenter sends a record ID with a non-null steps list. Views must implement the
 * success callback, but the failure callback has an empty default body, so implementers may leave
 * failures unhandled.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class CpaTryCommitContract {

		interface ICpaTryCommitView : IBaseView {
				fun cpaTryCommitSuc(data: TaskRewardResultBean)
				fun cpaTryCommitFail(code: Int?, message: String?) {

				}
		};

		interface ICpaTryCommitPresenter {
				fun cpaTryCommit(recordId: String?, steps: List<*>)
		}
}
