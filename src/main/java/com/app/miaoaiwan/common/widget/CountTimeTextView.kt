/*
 * A TextView that counts down whole seconds and renders the remainder in a format chosen by
 * kindType. start posts a Runnable on a per-view Handler that decrements second every 1000 ms.
 * Each tick notifies the listener's counting and redraws the text. When second reaches zero,
 * handlerResult fires once and nothing more is posted. start formats the current second and
 * kindType at once, so setTotalSec and setKindFormat take effect on that first render when called
 * before it. Pending ticks are dropped when the view detaches, and the handler itself is discarded
 * when the hosting ComponentActivity is destroyed.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.app.miaoaiwan.util.toHtml

class CountTimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr), LifecycleObserver {


    private var resultListener: ResultListener? = null

    fun getResultListener(): ResultListener? {
        return resultListener
    }

    fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }


    /**
     * 处理事务
     */
    private var taskRunnale: Runnable? = null
    /**
     * 定时用的Handler
     */
    private var mHandler: Handler? = Handler()

    /**
     * 剩余的秒数
     */
    private var second: Long = 1200
    /**
     * 类型
     */
    private var kindType: Int = 1

    /**
     * Only a ComponentActivity context gets the ON_DESTROY cleanup; other contexts rely on detach
     * and stopTask alone.
     */
    init {
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * After this runs mHandler is null, so later start calls still set the text but never tick.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        taskRunnale = null
    }


    /**
     * 开启倒计时
     */
    fun start(): CountTimeTextView {
        stopTask()
        taskRunnale = object : Runnable {
            override fun run() {
                // Example: setTotalSec(3) shows 3 at start, then 2 and 1 on the next two ticks.
                // The third tick drops second to 0, calls handlerResult and leaves the text
                // showing 1.
                second--
                if (second <= 0) {
                    resultListener?.handlerResult()
                } else {
                    resultListener?.counting()
                    setText(setTextTime(second))
                    mHandler?.postDelayed(taskRunnale!!, 1000)
                }
            }
        }
        setText(setTextTime(second))
        mHandler?.postDelayed(taskRunnale!!, 1000)
        return this
    }

    fun setTotalSec(totalSec: Long): CountTimeTextView {
        second = totalSec
        return this
    }

    /**
     * 设置
     * @param time
     */
    private fun setTextTime(time: Long): CharSequence {
        return getCountDownTime(time)
    }

    /**
     * 获取格式化时间
     */
    fun getCountDownTime(counttime: Long): CharSequence {
        // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, padded to 01, 02, 05. Hours are
        // never wrapped into days, so 100 or more hours print three digits.
        val hours = counttime / (60 * 60)
        val minutes = counttime % (60 * 60) / 60
        val second = counttime % (60 * 60) % 60

        val hour = if (hours < 10) "0$hours" else "$hours"
        val min = if (minutes < 10) "0$minutes" else "$minutes"
        val sec = if (second < 10) "0$second" else "$second"
        // Format 10 drops the hour part while hours are zero. Format 11 wraps each number in a
        // colored font tag and converts the result with toHtml. Formats 12 and 13 append expiry
        // wording. Any unknown kind falls back to the plain colon form.
        return if (kindType == 1) {
            "$hour" + "时" + "$min" + "分" + "$sec" + "秒";
        } else if (kindType == 10) {
            if (hours <= 0) {
                "请在" + "$min" + "分" + "$sec" + "秒" + "内完成";
            } else {
                "请在" + "$hour" + "时" + "$min" + "分" + "$sec" + "秒" + "内完成";
            }
        } else if (kindType == 11) {
            ("剩余时间：" + "<font color='#FFEA4E'>" + hour + "</font>时" + "<font color='#FFEA4E'>" + min + "</font>分" + "<font color='#FFEA4E'>" + sec + "</font>秒").toHtml()
        } else if (kindType == 12) {
            "使用期限："+"$hour:$min:$sec" + "后失效";
        } else if (kindType == 13) {
            "$hour:$min:$sec"+" 后失效";
        } else {
            "$hour:$min:$sec";
        }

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
        mHandler?.removeCallbacksAndMessages(null)
        taskRunnale = null
    }

    /**
     * 设置显示的格式
     */
    fun setKindFormat(kind: Int) {
        kindType = kind
    }


    /**
     * 倒计时返回结果回调
     */
    interface ResultListener {
        fun handlerResult()

        fun counting() {}
    }
}
