/*
 * Handles a popup button that dismisses the dialog and opens the SDK target from data.jumpType.
 * hasDialog is cleared only after the jump call returns.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupJumpThenCloseListener(
        private val dialog: AlertDialog,
        private val fragment: NewTabHomeFragment,
        private val extendData: TaskPopupBean.ExtendData,
        private val data: TaskPopupBean
) : OnSingleClickListener{
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(fragment.mContext, data.jumpType)
        NewTabHomeFragment.hasDialog = false
    }

}
