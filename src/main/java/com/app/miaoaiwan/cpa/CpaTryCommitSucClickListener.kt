/*
 * Click handler for the commit-success dialog. It calls the activity's back, dismisses the dialog,
 * then jumps through ThirdGameUtil.jumpToSdk using the inner entry's jumpType.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.util.ThirdGameUtil

class CpaTryCommitSucClickListener(private val dialog: AlertDialog, private val inner: SignInTaskData.SignInTaskDataInner, private val activity: CpaDetailActivity, private val data: SignInTaskData) : OnSingleClickListener {
    override fun onSingleClick(
        view: View
    ) {
        activity.back()
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(activity.mContext, inner.jumpType)
    }
}
