/*
 * Single-click handler for a success dialog. A jumpType of "0" opens the task directly through the
 * detail activity, and any other value is passed to ThirdGameUtil.jumpToSdk. The dialog is
 * dismissed afterwards in both cases.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.ThirdGameUtil

class AnswerSucJumpClickListener(private val dialog: AlertDialog, private val activity: CpaDetailActivity, private val submitResultData: QuestionAnswerBean.SubmitResultData) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        if (submitResultData.jumpType == "0") {
            activity.toDirectOpen()
        } else {
            ThirdGameUtil.jumpToSdk(activity.mContext,submitResultData.jumpType)
        }
        dialog.dismiss()
    }
}
