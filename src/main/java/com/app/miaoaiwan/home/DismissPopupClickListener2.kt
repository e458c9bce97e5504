/*
 * On a single click, closes the held AlertDialog and afterwards resets the static
 * NewTabHomeFragment.hasDialog flag to false.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class DismissPopupClickListener2(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
    }
}
