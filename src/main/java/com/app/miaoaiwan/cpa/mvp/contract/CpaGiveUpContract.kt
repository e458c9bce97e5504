package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaGiveUpContract {
		interface ICpaGiveUpView : IBaseView {
				fun cpaGiveUpSuc(data:Any)
		};

		interface ICpaGiveUpPresenter {
			/**
			 * All three arguments are non-null here. The model also accepts nulls as "".
			 */
			fun cpaGiveUp(recordId: String?, giveUpReason: String?,giveUpId: String?)
		}
}
