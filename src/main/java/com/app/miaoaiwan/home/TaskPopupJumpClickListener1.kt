/*
 * Jump handler for a task popup: a single click dismisses the dialog, passes the fragment's
 * mContext and the popup's jumpType to ThirdGameUtil.jumpToSdk, and only after that call returns
 * resets NewTabHomeFragment.hasDialog to false.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupJumpClickListener1(
    private val dialog: AlertDialog,
    private val fragment: NewTabHomeFragment,
    private val canClose: Boolean,
    private val extendData: TaskPopupBean.ExtendData,
    private val data: TaskPopupBean
) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(fragment.mContext, data.jumpType)
        NewTabHomeFragment.hasDialog = false
    }
}
