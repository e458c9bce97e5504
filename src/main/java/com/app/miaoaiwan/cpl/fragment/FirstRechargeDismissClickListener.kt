/*
 * Dialog button handler whose only action is to dismiss the dialog it was built with.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class FirstRechargeDismissClickListener(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
    }
}
