/*
 * Declares a failed-result report keyed by record id, acknowledged on the view by a callback
 * without data.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaResultFailContract {

    interface ICpaResultFailPresenter {
        fun cpaResultFail(recordId: String?)
    }

    interface ICpaResultFailView: IBaseView {
        fun cpaResultFailSuc()
    }
}
