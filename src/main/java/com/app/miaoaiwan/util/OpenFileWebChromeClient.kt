/*
 * Passes the page's file-input request to the callback that FileWebChromeClientHelper sets.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 支持网页 <input type=file> 的 WebChromeClient：选择文件的请求交给 FileWebChromeClientHelper 处理，
 * 没有设置帮助类时按 WebView 默认（不选择）处理
 */
open class OpenFileWebChromeClient(val activity: Activity) : WebChromeClient() {

    /** 回调参数：网页的接收回调、accept 类型（如 image 开头的类型） */
    var mOpenFileChooserCallBack: ((ValueCallback<Array<Uri>>, String) -> Unit)? = null

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false leaves the request to the WebView's default handling.
        val callBack = mOpenFileChooserCallBack ?: return false
        if (filePathCallback == null) return false
        // Only the first non-empty accept type is passed on; with none, "" is passed.
        callBack(filePathCallback, fileChooserParams?.acceptTypes?.firstOrNull { it.isNotEmpty() } ?: "")
        return true
    }
}
