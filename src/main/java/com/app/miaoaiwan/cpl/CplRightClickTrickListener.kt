/*
 * Dismisses the dialog and shows a fixed toast for the play-tips entry. No other action is taken
 * on click.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.util.showToast

class CplRightClickTrickListener(private val dialog: AlertDialog) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        showToast("试玩技巧")
    }
}
