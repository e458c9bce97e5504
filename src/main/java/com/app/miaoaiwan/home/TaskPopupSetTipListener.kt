/*
 * Handles the sign popup's tip button. It stores todayTime in fragment.mSignDialogTip, clears
 * hasDialog and dismisses the dialog, without any jump.
 */
package com.app.miaoaiwan.home

import android.view.View
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean

class TaskPopupSetTipListener(private val dialog: AlertDialog, private val fragment: NewTabHomeFragment, private val data: TaskPopupBean, private val canClose: Boolean, private val todayTime: String) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.mSignDialogTip = todayTime
        NewTabHomeFragment.hasDialog = false
        dialog.dismiss()
    }
}
