/*
 * Turns the text view into a countdown button. start() disables it, applies the unable colours and
 * background, and appends the remaining seconds to its text. A Handler then re-posts one Runnable
 * every second until the count reaches zero, at which point the view is re-enabled with the enable
 * colours, its captured text is restored and OperateListener.timeEnd is called. Styled attributes
 * supply the colours, backgrounds and starting count, and setCountTime can override the count
 * before start. Pending ticks are dropped on detach and whenever start runs again.
 */
package com.app.miaoaiwan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView

import com.app.miaoaiwan.R

/**
 * 普通字体颜色
 * Canable字体颜色
 * 次数
 */
@SuppressLint("AppCompatCustomView")
class CountTipTextView : TextView {

    private var originalText = ""
    private var mUnableTextColor = Color.parseColor("white")
    private var mEnableTextColor = Color.parseColor("yellow")
    /**
     * Zero means no drawable resource was given, so the tick code falls back to a plain gray
     * (unable) or red (enable) colour.
     */
    private var mUnableBackground = 0
    private var mEnableBackground = 0
    /**
     * Seconds left, decremented in place by each tick. After one full run it holds 0, so a later
     * start() counts from that value unless setCountTime is called first.
     */
    private var mCountTime = 4
    private var taskRunnale: Runnable? = null
    private val mHandler = Handler()

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.CountTipTextView)
        if (array != null) {
            // indices within R.styleable.CountTipTextView
            mUnableBackground = array.getResourceId(3, 0)
            mUnableTextColor = array.getColor(4, mUnableTextColor)
            mEnableTextColor = array.getColor(2, mEnableTextColor)
            mEnableBackground = array.getResourceId(1, 0)
            // Both the XML default and this fallback give a four-second countdown.
            mCountTime = array.getInt(0, 4)
            array.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending tick so the Runnable stops updating a view that has left the window.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun stopTask() {
        mHandler.removeCallbacksAndMessages(null)
        taskRunnale = null
    }

    fun start(): CountTipTextView {
        // Clearing any earlier tick first keeps two chains of callbacks from decrementing the same
        // counter.
        stopTask()
        taskRunnale = object : Runnable {
            override fun run() {
                // Example with a count of 4: start() shows text+"4S", the next ticks show 3S, 2S
                // and 1S, and the fourth tick, four seconds after start, reaches 0 and restores
                // the original text.
                mCountTime -= 1
                if (mCountTime <= 0) {
                    this@CountTipTextView.isEnabled = true
                    setTextColor(mEnableTextColor)
                    if (mEnableBackground != 0) {
                        setBackgroundResource(mEnableBackground)
                    } else {
                        setBackgroundColor(Color.parseColor("red"))
                    }
                    text = originalText
                    mOperateListener?.timeEnd()
                } else {
                    this@CountTipTextView.isEnabled = false
                    setTextColor(mUnableTextColor)
                    if (mUnableBackground != 0) {
                        setBackgroundResource(mUnableBackground)
                    } else {
                        setBackgroundColor(Color.parseColor("gray"))
                    }
                    text = originalText + mCountTime + "S"
                    // Re-posting the same Runnable is what repeats the tick; the end branch posts
                    // nothing, which ends the chain.
                    mHandler.postDelayed(taskRunnale!!, 1000)
                }
            }
        }
        // The current text is captured so each tick can rebuild the label as this base text plus
        // the seconds.
        originalText = text.toString()
        this@CountTipTextView.isEnabled = false
        setTextColor(mUnableTextColor)
        if (mUnableBackground != 0) {
            setBackgroundResource(mUnableBackground)
        } else {
            setBackgroundColor(Color.parseColor("gray"))
        }
        text = originalText + mCountTime + "S"
        mHandler.postDelayed(taskRunnale!!, 1000)
        return this
    }

    fun setCountTime(countTime: Int): CountTipTextView {
        mCountTime = countTime
        return this
    }

    var mOperateListener: OperateListener? = null

    interface OperateListener {
        fun timeEnd()
    }
}
