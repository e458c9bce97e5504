/*
 * Dismisses the menu dialog, then opens the service dialog through SimpleDialogUtil, using the
 * context of the activity held by the owning title listener.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil

class CplRightClickServiceListener(
    private val owner: CplUpdateUiTitleListener,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        SimpleDialogUtil.service(owner.activity.mContext)
    }
}
