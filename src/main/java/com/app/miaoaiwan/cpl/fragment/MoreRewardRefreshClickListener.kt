/*
 * Dialog button handler that asks the hosting CplActivity to reload its data and then dismisses
 * the dialog, with no further navigation.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

class MoreRewardRefreshClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: CplReceiveBean) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        (fragment.requireActivity() as CplActivity).requestData()
        // The dialog is dismissed only after the reload request has been made.
        dialog.dismiss()
    }
}
