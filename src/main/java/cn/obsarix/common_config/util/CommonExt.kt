/*
 * Click throttling for views and a toast helper usable from any thread; the throttled listener
 * shows its tip through that toast.
 */
package cn.obsarix.common_config.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.helper.OnSingleClickListener

/**
 * 防重复点击：距上次响应不足 timeSecond 秒的点击被丢弃，tipMsg 非空时提示
 */
fun View.setOnSingleClickListener(
    singleClickListener: OnSingleClickListener?,
    timeSecond: Long = 1,
    tipMsg: String = ""
) {
    if (singleClickListener == null) {
        setOnClickListener(null)
        return
    }
    // Captured by this one click listener, so each call gets its own timer and each view throttles
    // separately.
    var lastTime = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        // The zero check lets the first click through; with timeSecond 1, a click 600 ms after the
        // last handled one is dropped and does not reset the timer.
        if (lastTime != 0L && now - lastTime < timeSecond * 1000) {
            if (!TextUtils.isEmpty(tipMsg)) toast(tipMsg)
            return@setOnClickListener
        }
        lastTime = now
        singleClickListener.onSingleClick(v)
    }
}

/**
 * Same as above with the default interval; lets callers pass the listener as a trailing lambda.
 */
fun View.setOnSingleClickListener(singleClickListener: OnSingleClickListener) {
    setOnSingleClickListener(singleClickListener, 1, "")
}

/**
 * 短时 Toast，可在任意线程调用
 */
fun toast(msg: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show()
    } else {
        // Posts back to the main looper and calls itself there, where the looper check passes.
        Handler(Looper.getMainLooper()).post { toast(msg) }
    }
}
