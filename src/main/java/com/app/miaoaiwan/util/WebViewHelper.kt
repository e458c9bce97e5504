/*
 * configSetting applies the settings and installs a new WebViewClient and WebChromeClient,
 * replacing any clients set earlier. Both of its callbacks are optional. loadUrl only passes the
 * URL to the WebView.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 普通网页的 WebView 设置：开启 JS/DOM 存储，图片在页面加载完后再取，非 http 链接交给系统打开
 */
class WebViewHelper(private val mContext: Context, private val mWebView: WebView) {

    fun configSetting(onPageFinished: (() -> Unit)? = null, onReceivedTitle: ((String) -> Unit)? = null) {
        mWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // Network images are blocked here and again at each page start, and are unblocked when
            // the page finishes.
            blockNetworkImage = true
            if (Build.VERSION.SDK_INT >= 21) {
                // In this mode an https page may still load some http content.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // http and https links stay in the WebView.
                if (url.scheme == "http" || url.scheme == "https") return false
                // weixin://、alipays:// 等交给对应的应用
                try {
                    // NEW_TASK is added because mContext may not be an Activity. When no app
                    // handles the link, it is only logged, and true is still returned so the
                    // WebView does not try to load it.
                    mContext.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    logcom("no app for $url")
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                view.settings.blockNetworkImage = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                view.settings.blockNetworkImage = false
                onPageFinished?.invoke()
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Null or empty titles are not passed on.
                if (!title.isNullOrEmpty()) onReceivedTitle?.invoke(title)
            }
        }
    }

    fun loadUrl(url: String) {
        mWebView.loadUrl(url)
    }
}
