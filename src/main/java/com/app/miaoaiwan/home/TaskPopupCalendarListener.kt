/*
 * Handles the task popup's calendar button. It closes the dialog, clears the shared hasDialog
 * flag, and asks the fragment to add a calendar tip for this popup.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean

class TaskPopupCalendarListener(private val dialog: AlertDialog, private val fragment: NewTabHomeFragment,
                                private val extendData: TaskPopupBean.ExtendData, private val canClose: Boolean,
                                private val data: TaskPopupBean) : OnSingleClickListener{
    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        // The flag is reset before the calendar flow starts, so it no longer reports this popup as
        // showing.
        NewTabHomeFragment.hasDialog = false
        fragment.addCalendarTip(true, data)
    }
}
