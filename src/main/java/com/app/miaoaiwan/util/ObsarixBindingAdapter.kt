/*
 * Data-binding adapters for text and images. setText replaces the stock android:text binding. It
 * returns early when the bound value would not change what the view shows. When it does write, any
 * text containing both angle brackets is rendered as HTML. haveContentsChanged supplies the
 * character comparison for non-Spanned text. loadImage hands the URL to GlideUtil, cropped to a
 * circle or not.
 */
package com.app.miaoaiwan.util

import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import cn.obsarix.common_config.util.GlideUtil

/**
 * 覆盖原有的setText属性，增加Html兼容
 */
@BindingAdapter("android:text")
fun setText(view: TextView, text: CharSequence?) {
    view.text.let {
        // Skip the write when it is the same object, or when null is bound to a view already
        // showing empty text.
        if (text === it || text == null && it.isEmpty()) {
            return
        }
        if (text is Spanned) {
            // Spanned input is compared with equals rather than character by character.
            if (text == it) {
                return
            }
        } else if (!haveContentsChanged(text, it)) {
            return
        }
    }
    // A null text clears the view. Text that contains both "<" and ">" is rendered as HTML.
    if (text != null) {
        // Both brackets must be present, so "a < b" alone stays plain text.
        if (text.contains("<") && text.contains(">")) {
            view.text =
                text.toString().toHtml()
        } else {
            view.text = text
        }
    } else {
        view.text = null
    }
}

/**
 * Returns true when exactly one side is null, the lengths differ, or any index differs; "abc"
 * against "abd" differs at index 2 and returns true.
 */
private fun haveContentsChanged(str1: CharSequence?, str2: CharSequence?): Boolean {
    if ((str1 == null) != (str2 == null)) {
        return true
    } else if (str1 == null) {
        return false
    }
    val length = str1.length
    if (str2 == null) throw NullPointerException()
    if (length != str2.length) {
        return true
    }
    for (i in 0 until length) {
        if (str1[i] != str2[i]) {
            return true
        }
    }
    return false
}


@BindingAdapter(value = ["imageUrl", "isCircle"], requireAll = false)
fun loadImage(view: ImageView, url: Any?, isCircle: Boolean = false) {
    // With requireAll = false, isCircle may be left out of the layout, and it then counts as
    // false.
    if (isCircle) {
        GlideUtil.loadCircle(view.context, url, view)
    } else {
        GlideUtil.load(view.context, url, view)
    }
}
