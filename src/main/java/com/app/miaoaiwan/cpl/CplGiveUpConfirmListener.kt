/*
 * On click, closes the give-up reason dialog and resets every selected reason in the shared list,
 * so no reason remains marked as selected after the dialog is dismissed.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean

class CplGiveUpConfirmListener(
    private val dialog: AlertDialog,
    private val list: List<GiveUpReasonBean.GiveUpReason>
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        list.filter { it.isSelect }.forEach {
            it.isSelect = false
        }
    }
}
