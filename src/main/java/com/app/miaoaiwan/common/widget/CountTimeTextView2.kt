/*
 * A TextView that turns into a seconds countdown, disabling itself while counting and restoring
 * its original text and enabled state at zero. start remembers the current text, then ticks every
 * 1000 ms on its own Handler. Each tick shows the remaining seconds and reports them to
 * counting(second) until handlerResult fires at zero.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView

class CountTimeTextView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    var resultListener: ResultListener? = null

    /**
     * 处理事务
     */
    private var taskRunnale: Runnable? = null
    /**
     * 定时用的Handler
     */
    private val mHandler = Handler()

    /**
     * 剩余的秒数
     */
    private var second: Long = 0


    /**
     * 原有文案
     */
    private var originalText: String = ""


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开启倒计时
     */
    fun start(): CountTimeTextView2 {
        // A total of zero or less makes start do nothing, leaving the text and enabled state as
        // they are.
        if (second <= 0) {
            return this
        }
        // Whatever text is shown at this moment is what the zero branch restores.
        originalText = this.text.toString()
        stopTask()
        taskRunnale = object : Runnable {
            override fun run() {
                second--
                if (second <= 0) {
                    this@CountTimeTextView2.text = originalText
                    this@CountTimeTextView2.isEnabled = true
                    resultListener?.handlerResult()
                } else {
                    // The number first appears on the first tick. With setTotalSec(60), the text
                    // stays unchanged and the view enabled for one second, then it shows 59.
                    this@CountTimeTextView2.text = second.toString()
                    this@CountTimeTextView2.isEnabled = false
                    resultListener?.counting(second)
                    mHandler.postDelayed(taskRunnale!!, 1000)
                }
            }
        }
        mHandler.postDelayed(taskRunnale!!,1000)
        return this
    }

    fun setTotalSec(totalSec: Long): CountTimeTextView2 {
        this.second = totalSec
        return this
    }


    /**
     * 获取当前剩余的时间
     */
    fun getCurrentSec(): Long {
        return second
    }

    /**
     * 停止定时任务
     */
    fun stopTask() {
        mHandler.removeCallbacksAndMessages(null)
        taskRunnale = null
    }


    /**
     * 倒计时返回结果回调
     */
    interface ResultListener {

        fun handlerResult()

        fun counting(second: Long)
    }
}
