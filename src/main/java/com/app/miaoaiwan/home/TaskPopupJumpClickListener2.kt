/*
 * Task popup jump listener: on a single click it closes the dialog, hands fragment.mContext and
 * data.jumpType to ThirdGameUtil.jumpToSdk, and after the jump call sets the shared
 * NewTabHomeFragment.hasDialog flag to false.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupJumpClickListener2(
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
