/*
 * Handles the open-app button after a failed sync: it asks the activity to open the app, then
 * dismisses the dialog.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CplSyncFailOpenAppListener(private val dialog: AlertDialog, private val activity: CplActivity) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        activity.openApp()
        dialog.dismiss()
    }
}
