/*
 * Asks the activity to set the task status to START, and launches the app only if changeStatus
 * runs the supplied callback.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener

class StartTaskClickListener(
    private val activity: CpaDetailActivity
) :OnSingleClickListener{
    override fun onSingleClick(v: View) {
        activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
            activity.launchApp()
        }
    }

}
