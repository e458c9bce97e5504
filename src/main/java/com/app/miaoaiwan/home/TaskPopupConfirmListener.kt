/*
 * Handles the task popup's confirm tap. It stops the confirm button's animations, closes the
 * dialog, jumps to the SDK target given by the popup's jumpType, and then clears hasDialog.
 */
package com.app.miaoaiwan.home

import android.animation.AnimatorSet
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskPopupConfirmListener(private val dialog: AlertDialog, private val tvConfirm: TextView?, private val animatorSet: AnimatorSet,
                               private val fragment: NewTabHomeFragment, private val extendData: TaskPopupBean.ExtendData, private val canClose: Boolean,
                               private val data: TaskPopupBean) : OnSingleClickListener{
    override fun onSingleClick(v: View?) {
        // Both the view animation and the AnimatorSet are stopped before dismissal, so neither
        // keeps running on the closed dialog's button.
        tvConfirm?.clearAnimation()
        animatorSet.cancel()
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(fragment.mContext, data.jumpType)
        NewTabHomeFragment.hasDialog = false
    }
}
