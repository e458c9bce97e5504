/*
 * Declares a give-up request carrying record id, reason text and reason id, answered by an untyped
 * success payload.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaGiveUpContract {

    interface ICpaGiveUpPresenter {
        fun cpaGiveUp(recordId: String?, giveUpReason: String?, giveUpId: String?)
    }

    interface ICpaGiveUpView: IBaseView {
        fun cpaGiveUpSuc(data: Any)
    }
}
