/*
 * On a single click it dismisses the reward dialog, then calls back() on the held
 * CpaDetailActivity, in that fixed order.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

/**
 * 红包奖励点击关闭
 */
class MoreRewardCloseListener(
    private val dialog: AlertDialog,
    private val activity: CpaDetailActivity,
    private val bean: TaskRewardResultBean,
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        activity.back()
    }

}
