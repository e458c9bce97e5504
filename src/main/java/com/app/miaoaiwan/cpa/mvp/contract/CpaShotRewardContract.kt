/*
 * The shot-reward presenter takes a record ID. The view gets a TaskRewardResultBean on success, or
 * a nullable code and message on failure.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class CpaShotRewardContract {

		interface ICpaShotRewardView : IBaseView {
				fun cpaShotRewardSuc(data: TaskRewardResultBean)
				fun cpaShotRewardFail(code: Int?, message: String?)
		};

		interface ICpaShotRewardPresenter {
				fun cpaShotReward(recordId: String?)
		}
}
