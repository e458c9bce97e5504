/*
 * A text view that, once start is called, disables itself and shows the seconds left in a
 * 60-second countdown. It restores its earlier text and enables itself again when the timer
 * finishes or the view leaves the window.
 */
package cn.obsarix.common_ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 功能说明：验证码倒计时按钮；start 后显示剩余秒数且不可点击，结束后恢复原文字
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var mTimer: CountDownTimer? = null
    /**
     * Text saved at start and put back by reset.
     */
    private var mNormalText: CharSequence = ""

    /**
     * 开始 60 秒倒计时，进行中再次调用无效
     */
    fun start() {
        if (mTimer != null) return
        mNormalText = text
        isEnabled = false
        mTimer = object : CountDownTimer(TOTAL_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59,400 ms left shows 60s and 400 ms left shows 1s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    private fun reset() {
        mTimer?.cancel()
        mTimer = null
        text = mNormalText
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running timer so it does not keep ticking after the view is detached.
        if (mTimer != null) reset()
    }

    companion object {
        private const val TOTAL_MILLIS = 60_000L
    }
}
