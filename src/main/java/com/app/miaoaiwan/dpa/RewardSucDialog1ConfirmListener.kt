/*
 * Confirm button of the answer-reward success dialog: it stops the money animation, then either
 * shows the luck dialog's reward view and goes back once that reports a result, or goes back at
 * once; the dialog is dismissed in both cases.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 答题领取奖励成功弹窗，确定按钮
 */
internal class RewardSucDialog1ConfirmListener(
    private val activity: DpaDetailActivity,
    private val tvDescMoney: TextView,
    private val data: QuestionAnswerBean.ReceiveData,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        AnimatorUtil.clearAnimal(tvDescMoney)
        // The luck dialog is shown only when receiveLotteryNum is above 0 and isAutoCarveUp equals
        // "1"; for example, 0 draws go straight back.
        if (data.receiveLotteryNum > 0 && data.isAutoCarveUp == "1") {
            activity.mLuckDialogView.mResultListener =
                object : LuckDialogView.ResultListener {
                    override fun result() {
                        activity.back()
                    }
                }
            activity.mLuckDialogView.showRewardSucDialog(data.redPacketData, true)
        } else {
            activity.back()
        }
        dialog.dismiss()
    }
}
