package com.app.miaoaiwan.common.widget.float_view.base

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Turns the touches on a float view into down / move / up calls with raw screen coordinates. A
 * touch that never moves past the touch slop counts as a click on the view.
 */
class TouchProxy(private val mEventListener: OnTouchEventListener?) {

    interface OnTouchEventListener {
        fun onMove(x: Int, y: Int, dx: Int, dy: Int)
        fun onUp(x: Int, y: Int)
        fun onDown(x: Int, y: Int)
        fun canDrag(): Boolean
    }

    private var mStartX = 0
    private var mStartY = 0
    private var mLastX = 0
    private var mLastY = 0
    private var mMoving = false

    fun onTouchEvent(v: View, event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = x
                mStartY = y
                mLastX = x
                mLastY = y
                mMoving = false
                mEventListener?.onDown(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (!mMoving && (Math.abs(x - mStartX) > slop || Math.abs(y - mStartY) > slop)) {
                    mMoving = true
                }
                // Each move reports the distance since the previous event, so the deltas add up.
                if (mMoving) {
                    mEventListener?.onMove(mLastX, mLastY, x - mLastX, y - mLastY)
                    mLastX = x
                    mLastY = y
                }
            }
            MotionEvent.ACTION_UP -> {
                mEventListener?.onUp(x, y)
                if (!mMoving) {
                    v.performClick()
                }
                mMoving = false
            }
            MotionEvent.ACTION_CANCEL -> mMoving = false
        }
        return true
    }
}
