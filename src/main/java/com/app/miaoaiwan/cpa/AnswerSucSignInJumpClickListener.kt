/*
 * Single-click handler for a sign-in success dialog. It calls back() on the detail activity and
 * dismisses the dialog, then hands the sign-in task's jumpType to ThirdGameUtil.jumpToSdk, using
 * the activity's mContext as read at click time.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.ThirdGameUtil

class AnswerSucSignInJumpClickListener(private val dialog: AlertDialog, private val innerSignkData: QuestionAnswerBean.ReceiveData.SignInTaskData, private val activity: CpaDetailActivity,private val receiveData: QuestionAnswerBean.ReceiveData) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        activity.back()
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(activity.mContext,innerSignkData.jumpType)
    }
}
