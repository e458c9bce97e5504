/*
 * Shows a progress bar with a sliding marker image and current and total labels, choosing one of
 * two layouts from a styleable attribute. Numbers arrive as strings: setMax stores the total,
 * setProgress turns value over total into a percentage and a marker offset, and the text setters
 * add the setFlag suffix. Updates run posted, so view widths exist by then, and mMax and tag are
 * read when each block runs.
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
import com.app.miaoaiwan.util.logcom

class CplProgressView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Only the two-argument constructor reads the attribute, so views built from code keep
        // type 0 and the default layout.
        val tp = context?.obtainStyledAttributes(attributeSet, R.styleable.CplProgressView)
        type = tp?.getInt(0, 0) ?: 0
        tp?.recycle()
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    private var mMax: Double = 0.0
    private var type: Int = 0
    private var tag: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        logcom("type:$type")
        if (type == 1) {
            inflate(context, R.layout.cpl_progress_view2, this)
        } else {
            inflate(context, R.layout.cpl_progress_view, this)
        }
    }

    fun setFlag(tag: String?) {
        if (tag == null) return
        this.tag = tag
    }

    fun setProgressText(progressText: String?) {
        post {
            val tvCurrent = findViewById<TextView>(R.id.tv_current)
            tvCurrent.text = "$progressText$tag"
        }
    }

    fun setProgress(progress: String?) {
        if (progress.isNullOrBlank()) return

        try {
            val value = progress.toDouble()
            postDelayed({
                // With mMax still 0, any positive value divides to Infinity and clamps to a full
                // bar.
                val ratio = value * 1.0 / mMax
                // clamp to a full bar
                val clamped = if (ratio >= 1.0) 1.0 else ratio

                val progressBar = findViewById<ProgressBar>(R.id.pb_day)
                // The bar is treated as a percentage. For example, value 30 with mMax 120 gives
                // ratio 0.25 and progress 25.
                progressBar.progress = (clamped * 100).toInt()

                val width = findViewById<ProgressBar>(R.id.pb_day).width
                val currentWidth = (clamped * width).toInt()

                val imageView = findViewById<ImageView>(R.id.iv_pb)
                val lp = imageView.layoutParams as FrameLayout.LayoutParams
                // A full bar centers the marker on the bar end. Otherwise the marker's right edge
                // sits at the fill edge, and it is pinned at 0 when the marker is wider than the
                // fill. For example, width 400, ratio 0.25 and a 20-wide marker give leftMargin
                // 80.
                if (clamped >= 1.0) {
                    lp.leftMargin = currentWidth - findViewById<ImageView>(R.id.iv_pb).width / 2
                } else if (currentWidth - findViewById<ImageView>(R.id.iv_pb).width <= 0) {
                    lp.leftMargin = 0
                } else {
                    lp.leftMargin = currentWidth - findViewById<ImageView>(R.id.iv_pb).width
                }
                findViewById<ImageView>(R.id.iv_pb).layoutParams = lp

            }, 50)
        } catch (e: Exception) {

        }
    }

    fun setMax(max: String?) {
        if (max.isNullOrBlank()) return
        try {
            mMax = max.toDouble()
        } catch (e: Exception) {

        }
    }


    fun setMaxText(maxText: String?) {
        post {
            val tvTotal = findViewById<TextView>(R.id.tv_total)
            tvTotal.text = "/$maxText$tag"
        }
    }


}
