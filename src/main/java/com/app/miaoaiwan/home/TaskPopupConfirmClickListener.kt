/*
 * Confirm handler for a popup with an animated confirm text: on a single click it stops that
 * animation, dismisses the dialog and clears NewTabHomeFragment.hasDialog.
 */
package com.app.miaoaiwan.home

import android.animation.AnimatorSet
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class TaskPopupConfirmClickListener(
    private val dialog: AlertDialog,
    private val tvConfirm: TextView?,
    private val animatorSet: AnimatorSet
) :
    OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        // tvConfirm may be null; then only the AnimatorSet is cancelled before the dialog closes.
        tvConfirm?.clearAnimation()
        animatorSet.cancel()
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
    }
}
