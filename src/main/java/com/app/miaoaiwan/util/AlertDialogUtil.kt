/*
 * Builds a title, content and two-button dialog from alert_dialog_util without showing it.
 */
package com.app.miaoaiwan.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView

import com.app.miaoaiwan.R

object AlertDialogUtil {

    /**
     * 标题 + 内容 + 取消/确定 的提示框（未显示）。两个按钮默认都只关闭弹框，调用方可取
     * btn_cancel / btn_ok 改文字和点击。
     */
    fun updateAlertDialog(context: Context, title: String, content: String): Dialog {
        val dialog = Dialog(context)
        // A window feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_util)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv_title).text = title
        dialog.findViewById<TextView>(R.id.tv_content).text = content
        // Both buttons start as plain dismiss buttons. A caller that sets its own click listener
        // replaces this one, so it then has to dismiss the dialog itself.
        dialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.btn_ok).setOnClickListener { dialog.dismiss() }
        return dialog
    }
}
