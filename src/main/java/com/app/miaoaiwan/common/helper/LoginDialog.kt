/*
 * Builds a login prompt through SimpleDialogUtil. Its button starts OneKeyLoginView and runs
 * loginResult only on success. isShowClose both adds a close button and allows cancelling by
 * touching outside.
 */
package com.app.miaoaiwan.common.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView

/**
 * 领取前先登录（本机手机号一键登录）的提示框；登录成功后回调 setLoginResult 给的动作
 */
class LoginDialog {
    private var isShowClose = false
    /**
     * Defaults to a no-op, so without setLoginResult a successful login does nothing further.
     */
    private var loginResult: () -> Unit = {}

    fun setIsShowClose(show: Boolean) {
        isShowClose = show
    }

    fun setLoginResult(result: () -> Unit) {
        loginResult = result
    }

    fun showAtSimpleDialog(context: Context) {
        // A context that is not an AppCompatActivity shows nothing.
        val activity = context as? AppCompatActivity ?: return
        SimpleDialogUtil.show(
            activity,
            ElementBean("请先登录"),
            ElementBean("登录本机手机号后即可领取奖励"),
            ElementBean("一键登录") { dialog ->
                dialog.dismiss()
                // A failed login calls nothing, leaving the caller's action unrun.
                OneKeyLoginView(activity).toOneKeyBind({ success -> if (success) loginResult() })
            },
            if (isShowClose) ElementBean("关闭") { it.dismiss() } else null,
            canceledOnTouchOutside = isShowClose
        )
    }
}
