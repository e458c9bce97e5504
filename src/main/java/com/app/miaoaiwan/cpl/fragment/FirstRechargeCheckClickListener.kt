/*
 * Dialog button handler that sets the view model's checkRechargeInfo flag to true, moves the
 * reward list back to its first item when the fragment type is 2, and then closes the dialog.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.CplViewModel
import com.app.miaoaiwan.cpl.bean.CplRewardBean

class FirstRechargeCheckClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val rule: CplRewardBean.RewardRule) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        (fragment.mViewModel as CplViewModel).checkRechargeInfo.value = true
        // Only type 2 resets the scroll position; any other type leaves the list where it is.
        if (fragment.mType == "2") {
            fragment.binding.rvReward.scrollToPosition(0)
        }
        dialog.dismiss()
    }
}
