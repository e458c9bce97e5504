/*
 * Declares a download report keyed by record id, with no view callback for its result.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaDownloadContract {

    interface ICpaDownloadPresenter {
        fun cpaDownload(recordId: String?)
    }

    interface ICpaDownloadView: IBaseView {
    }
}
