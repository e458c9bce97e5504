package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * Notice strip: the queued views stand in one row that scrolls in from the right edge and out at
 * the left, then starts over.
 */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val mContainer = LinearLayout(context)

    //每帧移动的像素
    private var mSpeed = 1
    private var mScrolling = false

    private val mScrollRunnable = object : Runnable {
        override fun run() {
            // The row is padded by the view's width on both sides, so x 0 shows nothing yet and
            // the end of the range shows nothing any more.
            val end = mContainer.width - width
            scrollTo(if (scrollX + mSpeed >= end) 0 else scrollX + mSpeed, 0)
            postDelayed(this, FRAME_DELAY)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        mContainer.orientation = LinearLayout.HORIZONTAL
        addView(mContainer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mContainer.setPadding(w, 0, w, 0)
    }

    fun setScrollSpeed(speed: Int) {
        mSpeed = speed
    }

    fun addViewInQueue(view: View) {
        mContainer.addView(view)
    }

    fun startScroll() {
        if (mScrolling) return
        mScrolling = true
        post(mScrollRunnable)
    }

    private fun stopScroll() {
        mScrolling = false
        removeCallbacks(mScrollRunnable)
    }

    /**
     * Stops scrolling, drops the queued views and goes back to the start.
     */
    fun clear() {
        stopScroll()
        mContainer.removeAllViews()
        scrollTo(0, 0)
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }

    // The strip is not dragged by hand.
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    companion object {
        private const val FRAME_DELAY = 16L
    }
}
