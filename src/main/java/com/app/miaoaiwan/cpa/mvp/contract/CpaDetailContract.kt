/*
 * Pairs a view that receives a CpaDetailBean, with forRefresh defaulting to false, and a presenter
 * whose recordId defaults to an empty string.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CpaDetailContract {

		interface ICpaDetailView : IBaseView {
				fun cpaDetailSuc(data: CpaDetailBean,forRefresh:Boolean = false)
		}

		interface ICpaDetailPresenter {
				fun cpaDetail(provideId: String?, recordId: String? = "")
		}
}
