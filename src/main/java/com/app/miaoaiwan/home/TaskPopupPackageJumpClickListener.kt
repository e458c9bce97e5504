/*
 * Task popup handler for jumps that carry more than a jump type: on a single click it closes the
 * dialog, calls ThirdGameUtil.jumpToSdk with the popup's jumpType, packageName, link and
 * commandWord, then clears NewTabHomeFragment.hasDialog.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupPackageJumpClickListener(
    private val dialog: AlertDialog,
    private val fragment: NewTabHomeFragment,
    private val data: TaskPopupBean,
    private val canClose: Boolean
) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(
            fragment.mContext, data.jumpType, packageName = data.packageName,
            link = data.link, commandWord = data.commandWord
        )
        NewTabHomeFragment.hasDialog = false
    }
}
