/*
 * Dialog button handler that asks the view model to claim the reward for this rule and then closes
 * the dialog.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.bean.CplRewardBean

class FirstRechargeReceiveClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val rule: CplRewardBean.RewardRule) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        // The rule's task record id and rule id go in that order; this handler neither waits for
        // nor reads the result.
        fragment.mViewModel.cplReceive(rule.taskRecordId, rule.id)
        dialog.dismiss()
    }
}
