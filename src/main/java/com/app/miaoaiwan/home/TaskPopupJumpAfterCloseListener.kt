/*
 * Handles a popup button that closes the dialog, clears hasDialog, and then opens the SDK target
 * from data.jumpType. The flag is cleared before the jump starts.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupJumpAfterCloseListener(
        private val dialog: AlertDialog, private val fragment: NewTabHomeFragment,
        private val data: TaskPopupBean, private val canClose: Boolean, private val todayTime: String
) : OnSingleClickListener{
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
        ThirdGameUtil.jumpToSdk(fragment.mContext, data.jumpType)
    }

}
