/*
 * Declares a download-finished report keyed by record id; the view receives no result callback.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaDownloadFinishContract {

    interface ICpaDownloadFinishPresenter {
        fun cpaDownloadFinish(recordId: String?)
    }

    interface ICpaDownloadFinishView: IBaseView {
    }
}
