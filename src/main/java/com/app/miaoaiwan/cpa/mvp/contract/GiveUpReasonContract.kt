/*
 * The presenter fetches give-up reasons for in-progress tasks and for completed ones; the view
 * declares no callbacks of its own.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class GiveUpReasonContract {

		interface IGiveUpReasonView : IBaseView





		interface IGiveUpReasonPresenter {
				fun giveUpReason()
				fun giveUpReasonCpl()
		}
}
