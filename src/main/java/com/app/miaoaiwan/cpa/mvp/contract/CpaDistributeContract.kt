/*
 * Pairs a distribute presenter, which takes type, sign-in and video flags, with a view told of
 * success through a CpaDistributeBean or of failure through a nullable code and message.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.CpaDistributeBean

class CpaDistributeContract {

		interface ICpaDistributeView : IBaseView {
				fun cpaDistributeSuc(data: CpaDistributeBean)
				fun cpaDistributeFail(code: Int?, message: String?)
		}

		interface ICpaDistributePresenter {
					fun cpaDistribute(type: String?, isSign: String?, isVideo: String?)
		}
}
