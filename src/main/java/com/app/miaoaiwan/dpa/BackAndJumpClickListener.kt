/*
 * Handles a single click on a dialog button. It calls the activity's back(), dismisses the dialog,
 * and then opens the sign-in task's jumpType target through ThirdGameUtil.jumpToSdk with the
 * activity's context.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.ThirdGameUtil

internal class BackAndJumpClickListener(
    private val dialog: AlertDialog,
    private val signInTaskData: QuestionAnswerBean.ReceiveData.SignInTaskData,
    private val activity: DpaDetailActivity,
    private val receiveData: QuestionAnswerBean.ReceiveData?
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        activity.back()
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(activity.mContext, signInTaskData.jumpType)
    }
}
