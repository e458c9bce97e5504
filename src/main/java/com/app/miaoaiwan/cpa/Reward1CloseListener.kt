/*
 * Clears the animation on tvDescMoney and then dismisses the dialog, so both steps happen together
 * on every single click.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 关闭该对话框
 */
class Reward1CloseListener(
    private val tvDescMoney: TextView,
    private val create: AlertDialog
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        AnimatorUtil.clearAnimal(tvDescMoney) //清除动画
        create.dismiss()
    }

}
