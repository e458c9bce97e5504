/*
 * The timeout presenter takes a record ID, and the view's success callback takes no arguments.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaTimeoutContract {

		interface ICpaTimeoutView : IBaseView {
				fun cpaTimeoutSuc()
		};

		interface ICpaTimeoutPresenter {
				fun cpaTimeout(recordId: String?)
		}
}
