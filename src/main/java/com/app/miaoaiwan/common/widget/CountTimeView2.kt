/*
 * A LinearLayout countdown that inflates count_down2 and shows the remaining seconds as
 * zero-padded day, hour, minute and second fields. The text fields are found in onFinishInflate,
 * so until the view has been inflated from XML the updates reach nothing. start renders the
 * starting value at once and then ticks every 1000 ms on a Handler owned by this view. When second
 * reaches zero, handlerResult is called and no further tick is posted.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.app.miaoaiwan.R

/**
 * 倒计时相关
 */
class CountTimeView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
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
        inflate(context, R.layout.count_down2, this)
        tvDay = findViewById(R.id.tv_day)
        tvHour = findViewById(com.app.miaoaiwanplus.R.id.tv_hour)
        tvMin = findViewById(com.app.miaoaiwanplus.R.id.tv_min)
        tvSec = findViewById(R.id.tv_sec)
    }


    /**
     * Detaching drops pending ticks but keeps taskRunnale and second, so counting only resumes if
     * start is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开启倒计时
     */
    fun start(): CountTimeView2 {
        stopTask()
        taskRunnale = object : Runnable {
            override fun run() {
                second--
                if (second <= 0) {
                    resultListener?.handlerResult()
                } else {
                    setTextTime(second)
                    mHandler.postDelayed(taskRunnale!!, 1000)
                }
            }
        }
        // Rendering here means the starting value shows for the first full second before the first
        // decrement.
        setTextTime(second)
        mHandler.postDelayed(taskRunnale!!,1000)
        return this
    }

    fun setTotalSec(totalSec: Long): CountTimeView2 {
        this.second = totalSec
        return this
    }


    /**
     * 设置新的数值
     * @param counttime
     */
    private fun setTextTime(counttime: Long) {
        val days = counttime / (60 * 60 * 24)
        val hours = counttime % (60 * 60 * 24) / (60 * 60)
        val minutes = counttime % (60 * 60 * 24) % (60 * 60) / 60
        val second = counttime % (60 * 60 * 24) % (60 * 60) % 60
        // Example: 3605 seconds gives 0 days, 1 hour, 0 minutes and 5 seconds, shown as 00, 01,
        // 00, 05. Values of 100 or more show three digits.
        tvDay?.text = if (days < 10) "0$days" else days.toString()
        tvHour?.text = if (hours < 10) "0$hours" else hours.toString()
        tvMin?.text = if (minutes < 10) "0$minutes" else minutes.toString()
        tvSec?.text = if (second < 10) "0$second" else second.toString()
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
    }
}
