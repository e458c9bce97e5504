/*
 * Declares a repeat check by package name and app id, with no view callback for its result.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaRepeatContract {

    interface ICpaRepeatPresenter {
        fun cpaRepeat(packageName: String?, appId: String?)
    }

    interface ICpaRepeatView: IBaseView {
    }
}
