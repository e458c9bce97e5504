/*
 * Opening an app follows the same shape: a presenter keyed by record ID and a view with no extra
 * callbacks.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaOpenContract {

		interface ICpaOpenView : IBaseView {};

		interface ICpaOpenPresenter {
				fun cpaOpen(recordId: String?)
		}
}
