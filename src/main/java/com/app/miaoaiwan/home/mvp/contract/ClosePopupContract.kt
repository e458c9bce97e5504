/*
 * Pairs a view notified after a popup is closed with a presenter that closes popups by type.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class ClosePopupContract {
    interface IClosePopupView : IBaseView {
        fun closePopupSuc()
    }

    interface IClosePopupPresenter {
        fun closePopup(popType: String)
    }
}
