/*
 * Confirm button of the task-reward success dialog: it stops the money animation, then either
 * shows the luck dialog's reward view and goes back when that reports a result, or goes back at
 * once; the dialog is dismissed either way.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 领取奖励成功弹窗，确定按钮
 */
internal class RewardSucDialogConfirmListener(
    val activity: DpaDetailActivity,
    private val tvDescMoney: TextView,
    private val data: TaskRewardResultBean,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        AnimatorUtil.clearAnimal(tvDescMoney)
        // The luck branch needs receiveLotteryNum above 0 and isAutoCarveUp equal to "1".
        if (data.receiveLotteryNum > 0 && data.isAutoCarveUp == "1") {
            activity.mLuckDialogView.mResultListener =
                object : LuckDialogView.ResultListener {
                    override fun result() {
                        activity.back()
                    }
                }
            // The red packet comes from lastRedPacketData.readPacketData rather than from the
            // top-level data.
            activity.mLuckDialogView.showRewardSucDialog(data.lastRedPacketData.readPacketData, true)
        } else {
            activity.back()
        }
        dialog.dismiss()
    }
}
