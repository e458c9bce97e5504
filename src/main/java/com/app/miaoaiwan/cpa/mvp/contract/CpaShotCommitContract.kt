package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class CpaShotCommitContract {
		interface ICpaShotCommitView : IBaseView {
				fun cpaShotCommitSuc(data: TaskRewardResultBean)
				fun cpaShotCommitFail(code: Int?, message: String?)
		};

		interface ICpaShotCommitPresenter {
				/**
				 * steps may be null here, but the model's cpaShotSubmit needs a non-null list.
				 */
				fun cpaShotCommit(recordId: String?, steps: List<*>)
		}
}
