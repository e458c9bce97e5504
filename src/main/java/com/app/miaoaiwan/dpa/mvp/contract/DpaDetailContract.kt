/*
 * Pairs a presenter request for detail by provide id and record id with a view callback that
 * receives the resulting CpaDetailBean.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class DpaDetailContract {

    interface ICpaDetailPresenter {
        fun cpaDetail(provideId: String?, recordId: String? = "")
    }

    interface ICpaDetailView: IBaseView {
        fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean = false)
    }
}
