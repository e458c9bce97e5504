/*
 * Asks the activity to set the task status to OPEN, with a callback that switches the operate view
 * to COMMIT and opens task.downloadUrl in a titled web view.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener

import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

/**
 * 打开app点击
 */
class OpenTaskClickListener(
    private val activity: CpaDetailActivity,
    private val task: CpaDetailBean.Task
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        // The view update and the page opening happen only if changeStatus runs this lambda.
        activity.changeStatus(CpaDetailActivity.TaskStatus.OPEN) {
            activity.updateTaskViewState(TaskOperateView.State.COMMIT)
            CommonTitleWebviewActivity.start(activity.mContext,
                task.downloadUrl)
        }
    }

}
