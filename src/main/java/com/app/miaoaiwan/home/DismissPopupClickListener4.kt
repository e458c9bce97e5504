/*
 * Closes its AlertDialog on a single click and then writes false to the static
 * NewTabHomeFragment.hasDialog flag shared across listeners.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class DismissPopupClickListener4(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
    }
}
