/*
 * Dismisses the task hint dialog on a single click and does nothing else.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

/**
 * 关闭提示任务对话框
 */
class TaskDetailCloseListener(
    private val create: AlertDialog
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        create.dismiss()
    }

}
