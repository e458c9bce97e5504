/*
 * Close button of the task detail dialog; it only dismisses the dialog.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

/**
 * 任务详情弹窗，关闭按钮
 */
internal class TaskDetailDialogCloseListener(
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        dialog.dismiss()
    }
}
