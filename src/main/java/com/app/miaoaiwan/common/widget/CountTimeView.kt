/*
 * A LinearLayout that counts seconds down and shows the remainder split into day, hour, minute and
 * second fields without padding. The fields are looked up after inflating count_down in
 * onFinishInflate; before that they are null and setTextTime updates nothing. start shows the
 * starting value, then ticks every 1000 ms on the view's Handler. When second hits zero,
 * handlerResult is called and ticking ends.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.app.miaoaiwan.R

/**
 * 剩余倒计时
 */
class CountTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    var resultListener: ResultListener? = null

    private var tvDay: TextView? = null
    private var tvHour: TextView? = null
    private var tvMin: TextView? = null
    private var tvSec: TextView? = null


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
    private var second: Long = 1200


    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.count_down, this)
        tvDay = findViewById(R.id.tv_day)
        tvHour = findViewById(com.app.miaoaiwanplus.R.id.tv_hour)
        tvMin = findViewById(com.app.miaoaiwanplus.R.id.tv_min)
        tvSec = findViewById(R.id.tv_sec)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开启倒计时
     */
    fun start(): CountTimeView {
        stopTask()
        taskRunnale = object : Runnable {
            override fun run() {
                // At zero the fields keep their last shown values, for example 0 0 0 1, since this
                // branch does no redraw.
                second--
                if (second <= 0) {
                    resultListener?.handlerResult()
                } else {
                    setTextTime(second)
                    mHandler.postDelayed(taskRunnale!!, 1000)
                }
            }
        }
        setTextTime(second)
        mHandler.postDelayed(taskRunnale!!,1000)
        return this
    }

    fun setTotalSec(totalSec: Long): CountTimeView {
        this.second = totalSec
        return this
    }


    /**
     * 设置新的数值
     * @param counttime
     */
    private fun setTextTime(counttime: Long) {
        // Example: 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, since 86400 +
        // 3600 + 60 + 1 = 90061.
        val days = counttime / (60 * 60 * 24)
        val hours = counttime % (60 * 60 * 24) / (60 * 60)
        val minutes = counttime % (60 * 60 * 24) % (60 * 60) / 60
        val second = counttime % (60 * 60 * 24) % (60 * 60) % 60
        tvDay?.text = days.toString()
        tvHour?.text = hours.toString()
        tvMin?.text = minutes.toString()
        tvSec?.text = second.toString()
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
        // Removes every pending tick this view posted, since the Handler is private to the view.
        // start calls this first so two tick loops never run together.
        mHandler.removeCallbacksAndMessages(null)
        taskRunnale = null
    }


    /**
     * 倒计时返回结果回调
     */
    interface ResultListener {
        fun handlerResult()
    }
}
