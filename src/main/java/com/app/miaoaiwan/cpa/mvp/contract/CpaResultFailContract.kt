/*
 * The result-failure presenter takes a record ID, and the view's success callback has no
 * parameters.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class CpaResultFailContract {

		interface ICpaResultFailView : IBaseView {
				fun cpaResultFailSuc()
		};

		interface ICpaResultFailPresenter {
				fun cpaResultFail(recordId: String?)
		}
}
