/*
 * The repeat-install presenter takes a package name and an appId; its view declares no callbacks
 * of its own.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaRepeatContract {

		interface ICpaRepeatView : IBaseView {};

		interface ICpaRepeatPresenter {
				fun cpaRepeat(packageName: String?, appId: String?)
		}
}
