/*
 * Clears the money animation, then shows either the lucky-draw result or the activity's follow-up
 * reward dialog, and dismisses this dialog last.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 确认 抽奖
 */
class RewardSucConfirmListener(
    val activity: CpaDetailActivity,
    private val tvDescMoney: TextView,
    private val data: TaskRewardResultBean,
    val create: AlertDialog,
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        AnimatorUtil.clearAnimal(tvDescMoney) //清除动画
        // The draw path needs receiveLotteryNum above zero and isAutoCarveUp equal to "1"; one
        // draw with "0" still goes to showMoreReward.
        if (data.receiveLotteryNum > 0 && data.isAutoCarveUp == "1") {
            // Set before showing, so that the draw result leads to back().
            activity.mLuckDialogView.mResultListener = RewardSucResultListener(this)
            activity.mLuckDialogView.showRewardSucDialog(data.lastRedPacketData.readPacketData, true)
        } else {
            activity.showMoreReward(data)
        }
        create.dismiss()
    }

}
