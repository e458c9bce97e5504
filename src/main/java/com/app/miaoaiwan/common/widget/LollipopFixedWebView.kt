package com.app.miaoaiwan.common.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {
    /**
     * All four constructors pass the context from getFixedContext to WebView, so the view's own
     * context is this new one on Android 5.0 and 5.1, and the caller's on other releases.
     */
    constructor(context: Context) : super(getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(getFixedContext(context), attrs, defStyleAttr) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(getFixedContext(context), attrs, defStyleAttr, defStyleRes)


    companion object {
        // 获取新的context，替换base
        fun getFixedContext(context: Context): Context {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context
            }
            return context.createConfigurationContext(Configuration())
        }
    }
}
