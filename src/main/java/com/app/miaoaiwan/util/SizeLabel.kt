/*
 * Gives text inside size tags a fixed absolute size while HTML is parsed with Html.fromHtml,
 * turning the dp size into pixels with the application's screen density.
 */
package com.app.miaoaiwan.util

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan

import cn.obsarix.common_config.base.BaseApplication

import org.xml.sax.XMLReader

import java.util.Locale

class SizeLabel(private val size: Int) : Html.TagHandler {
    private var startIndex = 0
    private var stopIndex = 0

    override fun handleTag(opening: Boolean, tag: String,
                           output: Editable, xmlReader: XMLReader) {
        // Tag names are compared in lower case, so SIZE and Size match too.
        if (tag.lowercase(Locale.getDefault()) == "size") {
            if (opening) {
                // Only one start is kept, so an inner size tag overwrites the outer one's start.
                startIndex = output.length
            } else {
                stopIndex = output.length
                // The span covers the text added between the opening and closing tag, from the
                // stored start to the current end.
                output.setSpan(
                        AbsoluteSizeSpan(dip2px(size.toFloat())),
                        startIndex,
                        stopIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun dip2px(dpValue: Float): Int {
        val scale = BaseApplication.context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds, e.g. 14 dp at density 2.75 gives 38.5 + 0.5 = 39
        // px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
