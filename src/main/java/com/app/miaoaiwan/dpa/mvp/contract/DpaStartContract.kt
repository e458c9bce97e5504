/*
 * Declares a start request by package name and task id, with no view callback for its result.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaStartContract {

    interface ICpaStartPresenter {
        fun cpaStart(packageName: String?, taskId: String?)
    }

    interface ICpaStartView: IBaseView {
    }
}
