/*
 * Single-click handler that dismisses its AlertDialog and then sets the shared static
 * NewTabHomeFragment.hasDialog flag back to false.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class DismissPopupClickListener1(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
    }
}
