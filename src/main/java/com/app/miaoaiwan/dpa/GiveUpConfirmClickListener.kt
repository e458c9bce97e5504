/*
 * On confirm, dismisses the give-up dialog and clears isSelect on every reason in the list, so the
 * shared reason list is left with nothing selected.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean

class GiveUpConfirmClickListener(private val dialog: AlertDialog?, private val list: List<GiveUpReasonBean.GiveUpReason>) :
    OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog?.dismiss()
        val selectList = list.filter {
            it.isSelect
        }
        selectList.forEach { data ->
            data.isSelect = false
        }
    }
}
