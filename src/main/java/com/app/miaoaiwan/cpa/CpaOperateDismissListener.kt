/*
 * Click listener that only dismisses its dialog; with a null dialog the click does nothing.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CpaOperateDismissListener(private val dialog: AlertDialog?) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog?.dismiss()
    }
}
