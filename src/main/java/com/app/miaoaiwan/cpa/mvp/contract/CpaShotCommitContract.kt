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
				 * steps is non-null here, as the model's cpaShotSubmit needs a list.
				 */
				fun cpaShotCommit(recordId: String?, steps: List<*>)
		}
}
