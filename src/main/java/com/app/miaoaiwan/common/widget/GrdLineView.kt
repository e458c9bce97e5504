/*
 * Draws one line through the middle of the view, horizontal or vertical, whose color fades from
 * the start color to the center color to the end color. The colors and the direction come from XML
 * attributes. The stroke is as thick as the view and the gradient spans its whole length, so the
 * line fills the view.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.app.miaoaiwan.R

/**
 * 颜色渐变直线
 */
class GrdLineView constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {


    private var mStartColor = Color.parseColor("#F7F7F7")
    private var mCenterColor = Color.parseColor("#EDEDED")
    private var mEndColor = Color.parseColor("#F7F7F7")
    private var isHorizon = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GrdLineView)
        mStartColor = array.getColor(R.styleable.GrdLineView_start_color, mStartColor)
        mCenterColor = array.getColor(R.styleable.GrdLineView_center_color, mCenterColor)
        mEndColor = array.getColor(R.styleable.GrdLineView_end_color, mEndColor)
        isHorizon = array.getBoolean(R.styleable.GrdLineView_is_horizon, isHorizon)
        array.recycle()
    }


     /**
      * Built lazily on the first onDraw, when measuredWidth and measuredHeight are already set,
      * and kept at that first size afterwards. For example, a horizontal 300x2 view gets a 2px
      * stroke and a gradient from x 0 to 300, with the center color at x 150.
      */
     private val mPaint by lazy {
         Paint(Paint.ANTI_ALIAS_FLAG).apply {
             style = Paint.Style.STROKE
             if (isHorizon) {
                 strokeWidth = measuredHeight.toFloat()
                 shader = LinearGradient(
                     0f,
                     0f,
                     measuredWidth.toFloat(),
                     0f,
                     intArrayOf(mStartColor,
                         mCenterColor,
                         mEndColor),
                     floatArrayOf(0f,
                         0.5f,
                         1.0f),
                     Shader.TileMode.CLAMP)
             } else {
                 strokeWidth = measuredWidth.toFloat()
                 shader = LinearGradient(
                     0f,
                     0f,
                     0f,
                     measuredHeight.toFloat(),
                     intArrayOf(mStartColor,
                         mCenterColor,
                         mEndColor),
                     floatArrayOf(0f,
                         0.5f,
                         1.0f),
                     Shader.TileMode.CLAMP)
             }
         }
     }


    /**
     * Drawing along the center line with a stroke as thick as the view covers it from edge to
     * edge.
     */
    override fun onDraw(canvas: Canvas) {
        if (isHorizon) {
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, mPaint)
        } else {
            canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), mPaint)
        }

    }
}
