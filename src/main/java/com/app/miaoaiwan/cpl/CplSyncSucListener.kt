/*
 * After a successful sync, a blank strategy opens the app directly. Otherwise it starts
 * CplMethodActivity with the app name, the strategy and false. The dialog is dismissed in either
 * case.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.activity.CplMethodActivity

class CplSyncSucListener(private val dialog: AlertDialog, private val activity: CplActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        if (activity.strategy.isBlank()) {
            activity.openApp()
        } else {
            CplMethodActivity.start(activity.mContext, activity.appName, activity.strategy, false)
        }
        dialog.dismiss()
    }
}
