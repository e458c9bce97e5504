/*
 * Provides a WebView subclass from the X5 SDK that turns on JavaScript, file access, DOM storage,
 * geolocation, zoom and an app cache of 8 MiB when constructed. On API 21 and 22 the companion's
 * getFixedContext swaps the given context before it reaches the base constructor. Each touch event
 * passing through interception records its raw screen coordinates before normal handling.
 */
package com.app.miaoaiwan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * Desc：腾讯X5Web
 */
open class X5WebView : WebView {

    /**
     * Raw screen coordinates of the most recent event seen by onInterceptTouchEvent.
     */
    private var touchX: Int = 0
    private var touchY: Int = 0

    constructor(context: Context) : this(context, null) {
        setBackgroundColor(0x00014E75)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * On Android 5.0 and 5.1 the base class gets a new context from createConfigurationContext, so
     * `context` there is not the Activity; on other releases it is the caller's.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        getFixedContext(
            context
        ), attrs, defStyle
    ) {
        // Called from the constructor that the other two delegate to, so every instance gets these
        // settings.
        initWebViewSettings()
        this.view.isClickable = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        val webSetting = this.settings
        //设置是否支持JAvaScript
        webSetting.javaScriptEnabled = true
        //设置是否允许JavaScript弹窗
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        //设置是否允许操作文件（运行File协议）
        webSetting.allowFileAccess = true
        //设置布局算法
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //设置是否支持设置缩放控件
        webSetting.setBuiltInZoomControls(false)
        //设置是否允许表面缩放
        webSetting.setSupportZoom(true)
        //设置是否显示缩放控件
        webSetting.setBuiltInZoomControls(true)
        //设置是否使用宽视口
        webSetting.useWideViewPort = true
        //设置是否支持多窗口设置
        webSetting.setSupportMultipleWindows(true)
        //应用缓存
        with(webSetting) {
            //设置是否启用应用缓存
            setAppCacheEnabled(true)
            //设置是否启用DOM存储
            setDomStorageEnabled(true)
            //设置是否支持地理位置
            setGeolocationEnabled(true)
            //设置缓存大小
            setAppCacheMaxSize(1024 * 1024 * 8.toLong())
            //设置支持插件
            pluginState = WebSettings.PluginState.ON
            //使用默认缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            blockNetworkImage = false
        }

        this.setLayerType(View.LAYER_TYPE_NONE, null)
    }


    companion object {
        fun getFixedContext(context: Context): Context {
            // Example: SDK_INT 22 takes the createConfigurationContext path, while 23 returns the
            // caller's context unchanged.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context
            }
            return context.createConfigurationContext(Configuration())
        }
    }

    /**
     * The coordinates are stored before delegating, so the interception result is still the base
     * class's.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        touchX = event.rawX.toInt()
        touchY = event.rawY.toInt()
        return super.onInterceptTouchEvent(event)
    }


}
