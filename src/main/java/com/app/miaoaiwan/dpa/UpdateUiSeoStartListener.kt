/*
 * Click handler that switches the detail activity to START and, in the changeStatus callback,
 * launches the app through launchAppBySEO.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener

/**
 * 切换为开始状态后以seo方式启动应用
 */
internal class UpdateUiSeoStartListener(
    private val activity: DpaDetailActivity
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
            activity.launchAppBySEO()
        }
    }
}
