/*
 * Single-click handler for a sign-in task dialog: it navigates the activity back, dismisses the
 * dialog, then jumps to an SDK screen chosen by inner.jumpType, using the activity's context.
 */
package com.app.miaoaiwan.dpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.util.ThirdGameUtil

class CpaTryCommitSucClickListener(
    private val dialog: AlertDialog,
    private val inner: SignInTaskData.SignInTaskDataInner,
    private val activity: DpaDetailActivity,
    private val signInTaskData: SignInTaskData
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        activity.back()
        dialog.dismiss()
        ThirdGameUtil.jumpToSdk(activity.mContext, inner.jumpType)
    }
}
