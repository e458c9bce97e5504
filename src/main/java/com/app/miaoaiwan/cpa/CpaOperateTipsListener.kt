/*
 * Tips menu item that dismisses the operations dialog and shows one fixed toast text, with no
 * other screen or action.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.util.showToast

class CpaOperateTipsListener(private val dialog: AlertDialog?) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        dialog?.dismiss()
        showToast("试玩技巧")
    }
}
