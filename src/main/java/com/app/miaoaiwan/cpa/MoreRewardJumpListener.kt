/*
 * Dismisses the red-packet dialog, calls back() on the CpaDetailActivity, then passes the
 * activity's mContext to ThirdGameUtil.jumpToSdk with the code "17".
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * 红包跳转到其他平台
 */
class MoreRewardJumpListener(
    private val dialog: AlertDialog,
    private val activity: CpaDetailActivity,
    private val bean: TaskRewardResultBean, ) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        activity.back()
        // The context is read from the activity after back() has already been called.
        ThirdGameUtil.jumpToSdk(activity.mContext, "17")
    }

}
