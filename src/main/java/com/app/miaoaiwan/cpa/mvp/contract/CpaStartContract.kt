/*
 * The start presenter takes a provideId; its view adds no callbacks beyond IBaseView.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaStartContract {

		interface ICpaStartView : IBaseView {};

		interface ICpaStartPresenter {
				fun cpaStart(provideId: String?)
		}
}
