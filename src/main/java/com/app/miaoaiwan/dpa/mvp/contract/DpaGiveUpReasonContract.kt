/*
 * Declares two give-up reason requests without parameters; the view adds no callbacks beyond
 * IBaseView.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class DpaGiveUpReasonContract {

    interface IGiveUpReasonPresenter {
        fun giveUpReason()

        fun giveUpReasonCpl()
    }

    interface IGiveUpReasonView: IBaseView {

    }
}
