/*
 * Declares an install report keyed by record id, with no view callback for its result.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaInstallContract {

    interface ICpaInstallPresenter {
        fun cpaInstall(recordId: String?)
    }

    interface ICpaInstallView: IBaseView {
    }
}
