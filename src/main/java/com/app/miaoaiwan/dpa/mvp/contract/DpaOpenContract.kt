/*
 * Declares an open report keyed by record id, with no result callback on the view.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaOpenContract {

    interface ICpaOpenPresenter {
        fun cpaOpen(recordId: String?)
    }

    interface ICpaOpenView: IBaseView {
    }
}
