/*
 * Single-click listener that dismisses the given popup dialog, then clears the shared
 * NewTabHomeFragment.hasDialog flag by setting it false.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class DismissPopupClickListener3(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
    }
}
