/*
 * Confirms the success dialog for the tomorrow sign by dismissing it and opening the SDK target
 * named by the response's jumpType.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TomorrowSucDialogConfirmListener(private val dialog: AlertDialog, private val data: StartTomorrowBean) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        // The jump uses the dialog's own context, so no fragment reference is needed.
        ThirdGameUtil.jumpToSdk(dialog.context, data.jumpType)
    }
}
