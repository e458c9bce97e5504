/*
 * A BridgeWebView whose constructors each pass their context through getFixedContext before it
 * reaches the parent class.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

import com.github.lzyzsd.jsbridge.BridgeWebView

class LollipopFixedBridgeWebView : BridgeWebView {


    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(getFixedContext(context), attrs, defStyleAttr)

    companion object {
        // 获取新的context，替换base
         fun getFixedContext(context: Context): Context {
            // Only on API 21 and 22 is the context replaced by one that createConfigurationContext
            // builds from an empty Configuration; other releases get the caller's context back.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context
            }
            return context.createConfigurationContext(Configuration())
        }
    }

}
