/*
 * Shows a day-count progress bar with a text label and a marker image that follow the filled
 * position. setMax writes the bar maximum directly. setProgress uses the maximum as it is at call
 * time and skips all work while it is 0 or less, and it posts the layout work so the bar and label
 * widths are measured.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.app.miaoaiwan.R

class DayProgressView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.day_progress_view, this)
    }

    fun setProgress(progress: Int?) {
        if (progress == null) return
        val max = findViewById<ProgressBar>(R.id.pb_day).max
        if (max <= 0) return
        post {
            findViewById<TextView>(R.id.tv_pb).text = "第" + progress.toString() + "天"
            findViewById<ProgressBar>(R.id.pb_day).progress = progress
            val width = findViewById<ProgressBar>(R.id.pb_day).width
            val lp = findViewById<TextView>(R.id.tv_pb).layoutParams as LayoutParams
            // For example, max 7, progress 3 and bar width 350 give currentWidth 150, and a
            // 40-wide label with a 10 container margin gets leftMargin 140.
            val currentWidth = (progress * 1f / max * width).toInt()
            // center the label over the current position, offset by the bar container's margin
            lp.leftMargin =
                currentWidth - findViewById<TextView>(R.id.tv_pb).width / 2 + (findViewById<FrameLayout>(
                    R.id.fl_pb
                ).layoutParams as LayoutParams).leftMargin
            findViewById<TextView>(R.id.tv_pb).layoutParams = lp
            val ivLayoutParam = findViewById<ImageView>(R.id.iv_pb).layoutParams as FrameLayout.LayoutParams

            // Before the last day the marker's right edge meets the fill edge, and on the last day
            // it is centered on the bar end.
            if (progress != max){
                ivLayoutParam.leftMargin = currentWidth - findViewById<ImageView>(R.id.iv_pb).width
            }else{
                ivLayoutParam.leftMargin = currentWidth - findViewById<ImageView>(R.id.iv_pb).width /2
            }
            findViewById<ImageView>(R.id.iv_pb).layoutParams = ivLayoutParam

        }
    }

    fun setMax(max: Int?) {
        if (max == null) return
        findViewById<ProgressBar>(R.id.pb_day).max = max
    }


}
