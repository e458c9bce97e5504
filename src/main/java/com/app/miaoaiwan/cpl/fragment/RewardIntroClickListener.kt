/*
 * Dialog button handler that calls syncBtnOperate on the hosting CplActivity and then dismisses
 * the dialog.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.cpl.bean.CplRewardBean

class RewardIntroClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val rule: CplRewardBean.RewardRule) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        (fragment.requireActivity() as CplActivity).syncBtnOperate()
        dialog.dismiss()
    }
}
