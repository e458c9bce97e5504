/*
 * Abstract base for screens built on an X5WebView with no title bar. initContent sets the status
 * bar style and the loading state, then hands the `web` view to initWebView. initWebView installs
 * a client that keeps links inside the view, shows content once a page finishes, and sends each
 * resource load to loadResource. Subclasses can override both hooks. The view follows the
 * activity's pause, resume and destroy, and back steps through web history before closing.
 */
package com.app.miaoaiwan.common.activity

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.X5WebView
import com.app.miaoaiwan.util.logcom
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_base_no_title_x5_web_view.*

abstract class BaseNoTitleX5WebViewActivity : BaseMvpNoTitleActivity() {

    override fun setContentView(): Int {
        return R.layout.activity_base_no_title_x5_web_view
    }

    override fun initContent() {
        setStatusBarStyle(true)
        showLoading(false)
        initWebView(web)
    }

    /**
     * 初始化web
     */
    protected open fun initWebView(webview: X5WebView) {
        // Replaces any client set earlier, so an override that calls super and then sets its own
        // client loses these callbacks.
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loads every link in this same view and returns true, so nothing opens in an
                // outside browser.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Swaps the loading state for content after each page finishes, including pages
                // reached by later link clicks.
                showContent()
            }


            override fun onLoadResource(view: WebView, url: String) {
                // Sends resource loads to the overridable hook instead of super; the default hook
                // only logs the URL.
                loadResource(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时取消加载
                handler?.cancel()
            }
        }

    }

    protected open fun loadResource(view: WebView, url: String) {
        logcom("页面加载->$url")
    }

    override fun back() {
        // Back walks the web history first and closes the screen only when none is left.
        if (web.canGoBack()) {
            web.goBack()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        if (web != null) {
            web.onPause()
        }
    }


    override fun onResume() {
        super.onResume()
        if (web != null) {
            web.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (web != null) {
            // Frees the view after super.onDestroy has run.
            web.destroy()
        }
    }

}
