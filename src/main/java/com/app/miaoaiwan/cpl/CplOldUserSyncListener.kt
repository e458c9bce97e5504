/*
 * On click, runs the activity's sync action and then dismisses the dialog, so the sync is started
 * before the dialog closes.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CplOldUserSyncListener(private val dialog: AlertDialog, private val activity: CplActivity) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        activity.syncBtnOperate()
        dialog.dismiss()
    }
}
