/*
 * A progress bar with a caption that shows the current step against a total. The constructor reads
 * an optional progress drawable and a caption size. onFinishInflate adds the child layout, finds
 * the bar and the caption and applies both values. Callers set the total with setMax before they
 * report steps with setCurrent.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.miaoaiwan.R

class HorizonProgressBar : RelativeLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.HorizonProgressBar)
        progressDrawable = array?.getDrawable(R.styleable.HorizonProgressBar_horizon_progress_drawable)
        // Without the attribute the size stays at 17f, which is already assigned because property
        // initializers run before this body.
        mTitleSize = array?.getFloat(R.styleable.HorizonProgressBar_horizon_progress_title_text_size, mTitleSize) ?: mTitleSize
        array?.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_horizon_progress, this)

        progressBar = findViewById(R.id.pb)
        currentPercent = findViewById(R.id.tv_progress)
        currentPercent?.textSize = mTitleSize
        progressDrawable?.let {
            progressBar?.progressDrawable = it
        }
    }

    private var progressBar: ProgressBar? = null
    private var currentPercent: TextView? = null
    private var totalPercent: TextView? = null


    private val progressDrawable: Drawable?
    private var mTotalText = ""
    private var mTitleSize = 17f


    fun setMax(total: Int) {
        progressBar?.max = total
        mTotalText = total.toString()
    }

    fun setCurrent(current: Int) {
        progressBar?.progress = current
        // After setMax(10) and then setCurrent(3), the caption reads 任务进度：3/10; before any setMax
        // call the total part is empty.
        currentPercent?.text = "任务进度：$current/$mTotalText"
    }

}
