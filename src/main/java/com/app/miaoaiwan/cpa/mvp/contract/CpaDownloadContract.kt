/*
 * Declares a download presenter keyed by record ID; its view adds no callbacks beyond IBaseView.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaDownloadContract {

		interface ICpaDownloadView : IBaseView {};

		interface ICpaDownloadPresenter {
				fun cpaDownload(recordId: String?)
		}
}
