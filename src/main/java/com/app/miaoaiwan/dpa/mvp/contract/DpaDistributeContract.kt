/*
 * Declares a distribute request taking type, sign and video flags, answered on the view by either
 * a nullable CpaDistributeBean or a failure code and message.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.CpaDistributeBean

class DpaDistributeContract {

    interface ICpaDistributePresenter {
        fun cpaDistribute(type: String?, isSign: String?, isVideo: String?)
    }

    interface ICpaDistributeView: IBaseView {
        fun cpaDistributeSuc(data: CpaDistributeBean?)

        fun cpaDistributeFail(code: Int?, message: String?)
    }
}
