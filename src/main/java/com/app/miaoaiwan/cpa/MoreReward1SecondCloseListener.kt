/*
 * Each single click dismisses the red-packet dialog first and afterwards calls back() on the
 * CpaDetailActivity passed in.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean

/**
 * 红包弹框关闭
 */
class MoreReward1SecondCloseListener(
    private val dialog: AlertDialog,
    private val activity: CpaDetailActivity,
    private val data: QuestionAnswerBean.ReceiveData
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        activity.back()
    }

}
