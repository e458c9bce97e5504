/*
 * This click listener's only action is to dismiss the given dialog, and it ignores the clicked
 * view.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_ui.dialog.AlertDialog

internal class DismissClickListener(
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
