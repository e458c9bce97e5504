package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaGiveUpContract {
		interface ICpaGiveUpView : IBaseView {
				fun cpaGiveUpSuc(data:Any)
		};

		interface ICpaGiveUpPresenter {
			/**
			 * Any of the three arguments may be null. The model sends nulls as "".
			 */
			fun cpaGiveUp(recordId: String?, giveUpReason: String?,giveUpId: String?)
		}
}
