/*
 * FrameLayout that caps its own height. The limit comes from android:maxHeight in XML or from
 * setMaxHeight, and onMeasure shrinks the view to that limit when its children would make it
 * taller.
 */
package com.app.miaoaiwan.common.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxHeightFrameLayout : FrameLayout {
    /**
     * Int.MAX_VALUE means no cap, and onMeasure then skips the second pass.
     */
    private var maxHeight = Int.MAX_VALUE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initAttrs(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initAttrs(context,attrs,)
    }
    private fun initAttrs(context: Context,attrs: AttributeSet?){
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs,intArrayOf(android.R.attr.maxHeight))
            maxHeight = typedArray.getDimensionPixelSize(0,Int.MAX_VALUE)
            typedArray.recycle()
        }
    }
    /**
     * 设置最大高度
     */
    fun setMaxHeight(maxHeight:Int){
        this.maxHeight = maxHeight
        requestLayout()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: with maxHeight 300px and a first pass of 500px, the view is measured again with
        // an exact 300px spec; a 200px result is kept as is.
        if (maxHeight != Int.MAX_VALUE && maxHeight < measuredHeight){
            super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.EXACTLY))
        }
    }
}
