/*
 * Click handler that only dismisses the given AlertDialog when its view is tapped.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_ui.dialog.AlertDialog

class AnswerSucDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
