/*
 * Handles a debounced tap by moving CpaDetailActivity to START, handing it a LaunchAppAction bound
 * to this listener.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener

class CpaStartClickListener(val activity: CpaDetailActivity) : OnSingleClickListener {
	override fun onSingleClick(v: View) {
		activity.changeStatus(CpaDetailActivity.TaskStatus.START, LaunchAppAction(this))
	}
}
