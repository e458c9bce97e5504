/*
 * Service menu item that dismisses the operations dialog. It then opens the service dialog through
 * SimpleDialogUtil with the activity context, reached through the title listener.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil

class CpaOperateServiceListener(private val outer: CpaDetailTitleClickListener, private val dialog: AlertDialog?) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog?.dismiss()
        SimpleDialogUtil.service(outer.activity.mContext)
    }
}
