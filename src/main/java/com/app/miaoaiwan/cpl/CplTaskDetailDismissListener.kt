/*
 * On click, closes the task detail dialog and does nothing else.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CplTaskDetailDismissListener(private val dialog: AlertDialog) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
    }
}
