/*
 * Builds in code the views shown by the default LoadSir state callbacks: a centred grey text for
 * the empty and error pages and a centred spinner for the loading pages.
 */
package cn.obsarix.common_config.net.state

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 功能说明：状态页的视图，全屏居中
 */
internal object StateViews {

    fun text(context: Context, text: String): View = TextView(context).apply {
        // Filling the parent lets the centred gravity put the text in the middle of the whole
        // state page.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        this.text = text
    }

    fun progress(context: Context): View = FrameLayout(context).apply {
        // The frame fills the page while the spinner keeps its own size, so the spinner sits in
        // the centre.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
