/*
 * Dismisses the give-up dialog on a single click, then sets isSelect to false on every selected
 * reason, so the list it shares holds no selection afterwards.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean

class GiveUpConfirmListener(
    private val dialog: AlertDialog,
    private val list: List<GiveUpReasonBean.GiveUpReason>
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        list.filter {
            it.isSelect
        }.forEach {
            it.isSelect = false
        }
    }

}
