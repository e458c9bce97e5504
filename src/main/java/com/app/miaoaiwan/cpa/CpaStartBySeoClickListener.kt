/*
 * Handles a debounced tap by moving CpaDetailActivity to START, handing it a LaunchAppBySeoAction
 * bound to this listener.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener

class CpaStartBySeoClickListener(val activity: CpaDetailActivity) : OnSingleClickListener {
	override fun onSingleClick(v: View) {
		activity.changeStatus(CpaDetailActivity.TaskStatus.START, LaunchAppBySeoAction(this))
	}
}
