/*
 * Countdown listener for the reward-success dialog: when the countdown ends, it finds the
 * count-time view in the dialog and sets its text to 已失效.
 */
package com.app.miaoaiwan.cpl.fragment

import android.app.Dialog
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.sign.bean.ReadPacketData

class RewardSucCountListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: ReadPacketData) : CountTimeTextView.ResultListener {
    override fun handlerResult() {
        val tvDate = (dialog as Dialog).findViewById<CountTimeTextView>(R.id.tv_count_time)
        // If the dialog's layout has no such view, findViewById returns null and the text is left
        // alone.
        tvDate?.text = "已失效"
    }
}
