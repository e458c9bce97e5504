/*
 * Shows a URL in a standard Android WebView under a TitleView. start puts the URL in the intent.
 * initContent shows the loading state and lets WebViewHelper configure the view. When a page
 * finishes, content is shown; when a page reports its title, the title bar shows it. The left
 * title button goes through back, and the view follows the activity's pause, resume and destroy.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.util.WebViewHelper
import kotlinx.android.synthetic.main.activity_common_webview.*

class CommonWebviewActivity : BaseMvpNoTitleActivity() {

    companion object {

        private var EXTRA_URL = "extra_url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, CommonWebviewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

    // A missing extra becomes an empty string, which is then passed to loadUrl.
    private val mExtraUrl by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }

    // Lazy, so the helper is built on first use in initContent, after setContentView has inflated
    // webView.
    private val mWebViewHelper by lazy { WebViewHelper(mContext, webView) }

    override fun setContentView(): Int {
        return R.layout.activity_common_webview
    }

    override fun initContent() {
        setStatusBarStyle(false)
        showLoading(true)
        // 初始化基本操作类
        mWebViewHelper.configSetting(onPageFinished = {
            showContent()
        }, onReceivedTitle = {
            titleView.setTitle(it)
        })
        // Connects the title bar's left button to the same back logic as the system back key.
        initListener()
        mWebViewHelper.loadUrl(mExtraUrl)
    }

    private fun initListener() {
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun rightClick() {
            }

            override fun leftClick() {
                back()
            }

        })
    }

    private fun initWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        settings.setAppCacheEnabled(true)
        settings.blockNetworkImage = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                titleView.setTitle(title)
            }
        }
    }

    override fun back() {
        // Goes back in the web history when it can; otherwise it finishes the activity.
        if (webView?.canGoBack()!!) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) {
            webView.onPause()
        }
    }


    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // Destroys the view after super.onDestroy, as the X5 base class does.
            webView.destroy()
        }
    }

}
