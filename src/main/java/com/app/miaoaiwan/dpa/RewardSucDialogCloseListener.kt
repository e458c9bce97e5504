/*
 * Close button of the task-reward success dialog: it stops the money animation on the text view,
 * then dismisses the dialog.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 领取奖励成功弹窗，关闭按钮
 */
internal class RewardSucDialogCloseListener(
    private val tvDescMoney: TextView,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        // Stop the money animation before the dialog goes away.
        AnimatorUtil.clearAnimal(tvDescMoney)
        dialog.dismiss()
    }
}
