/*
 * Handles the timed-out task dialog: with needReport it reports the timeout for the current
 * recordId and leaves the rest to TaskTimeoutObserver; otherwise it goes back and jumps to the SDK
 * with "-7".
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * 进行任务已超时点击事件
 */
class TaskTimeoutClickListener(
    val activity: CpaDetailActivity,
    private val needReport: Boolean,
    val create: AlertDialog
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        if (needReport) {
            activity.mCpaTimeoutPresenter.cpaTimeout(activity.mData?.task?.recordId,
                TaskTimeoutObserver(this))
        } else {
            activity.back()
            ThirdGameUtil.jumpToSdk(activity.mContext, "-7")
        }
    }

}
