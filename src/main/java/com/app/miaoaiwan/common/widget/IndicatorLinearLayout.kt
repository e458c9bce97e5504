/*
 * A row of dot indicators in which one dot is red and the rest are gray. initIndicators adds the
 * dots and marks the remembered position, and selectPosition then moves the red mark.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import cn.obsarix.common_config.util.UiUtils

import com.app.miaoaiwan.R

class IndicatorLinearLayout constructor(context: Context?,
                                        attrs: AttributeSet?,
                                        defStyleAttr: Int) :
        LinearLayout(context, attrs, defStyleAttr) {
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?) : this(context, null)

    private var currentSelectedPosition = 0

    fun initIndicators(num: Int) {
        if (num < 1)
            return
        for (i in 0 until num) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.shape_circle_gray7)
            addView(imageView)
            // The first dot keeps the default layout params from addView; each later dot is sized
            // 8dp square with an 8dp left gap.
            if (i > 0) {
                val parmas = imageView.layoutParams as LinearLayout.LayoutParams
                parmas.width = UiUtils.dp2px(context, 8f)
                parmas.height = UiUtils.dp2px(context, 8f)
                parmas.leftMargin = UiUtils.dp2px(context, 8f)
                imageView.layoutParams = parmas
            }
        }
        getChildAt(currentSelectedPosition).setBackgroundResource(R.drawable.shape_circle_red7)
    }

    fun selectPosition(index: Int) {
        // Indexes at or past childCount and the index already selected are ignored; the old dot
        // turns gray before the new one turns red.
        if (index < childCount && index != currentSelectedPosition) {
            (getChildAt(currentSelectedPosition)).setBackgroundResource(R.drawable.shape_circle_gray7)
            (getChildAt(index)).setBackgroundResource(R.drawable.shape_circle_red7)
            currentSelectedPosition = index
        }
    }
}
