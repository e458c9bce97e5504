/*
 * Closes the menu dialog first, then asks the owner's activity to show the give-up dialog, so the
 * menu is dismissed before the next dialog is requested.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CplRightClickGiveUpListener(
    private val owner: CplUpdateUiTitleListener,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        owner.activity.showGiveUpDialog()
    }
}
