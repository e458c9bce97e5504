/*
 * Handles a single click on a dialog button. A jumpType of "0" opens the task directly through the
 * activity's toDirectOpen, and any other value goes to ThirdGameUtil.jumpToSdk. The dialog is
 * dismissed after either path.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.ThirdGameUtil

internal class JumpClickListener(
    private val dialog: AlertDialog,
    private val activity: DpaDetailActivity,
    private val submitResultData: QuestionAnswerBean.SubmitResultData
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        if (submitResultData.jumpType == "0") {
            activity.toDirectOpen()
        } else {
            ThirdGameUtil.jumpToSdk(activity.mContext, submitResultData.jumpType)
        }
        dialog.dismiss()
    }
}
