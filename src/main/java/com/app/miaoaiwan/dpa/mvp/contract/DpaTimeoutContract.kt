/*
 * Declares a timeout report keyed by record id, acknowledged on the view by a callback without
 * data.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaTimeoutContract {

    interface ICpaTimeoutPresenter {
        fun cpaTimeout(recordId: String?)
    }

    interface ICpaTimeoutView: IBaseView {
        fun cpaTimeoutSuc()
    }
}
