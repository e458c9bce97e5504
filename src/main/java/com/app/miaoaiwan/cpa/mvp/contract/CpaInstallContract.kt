/*
 * Declares an install presenter keyed by record ID, with a view that adds nothing to IBaseView.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaInstallContract {
		interface ICpaInstallView : IBaseView {};

		interface ICpaInstallPresenter {
				fun cpaInstall(recordId: String?)
		}
}
