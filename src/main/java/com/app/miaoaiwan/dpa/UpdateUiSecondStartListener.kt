/*
 * Click handler that switches the detail activity to START and launches the app in the callback
 * passed to changeStatus.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener

/**
 * 切换为开始状态后启动应用
 */
internal class UpdateUiSecondStartListener(
    private val activity: DpaDetailActivity
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
            activity.launchApp()
        }
    }
}
