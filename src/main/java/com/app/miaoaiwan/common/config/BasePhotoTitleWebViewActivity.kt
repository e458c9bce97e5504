/*
 * Base for web pages shown under a title bar. initContent shows the loading view, configures the
 * WebView and then calls initContentData, where the subclass loads its page. The WebViewClient
 * hides the loading view once a page finishes, and the chrome client copies each page title into
 * the title bar. Activity results go to the photo parent first and then to the file-chooser
 * helper. Back steps through the page history before the activity closes, and the WebView follows
 * the activity's pause, resume and destroy.
 */
package com.app.miaoaiwan.common.config

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

import cn.obsarix.common_config.util.PackageUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.util.FileWebChromeClientHelper
import com.app.miaoaiwan.util.OpenFileWebChromeClient
import com.app.miaoaiwan.util.logcom
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * @description 可选获取相册、带标题栏的h5页面基类：标题随网页标题变化，左键先回退网页历史
 */
abstract class BasePhotoTitleWebViewActivity : BaseNoTitlePhotoActivity() {

    /**
     * Created on first use, because it needs the activity instance.
     */
    protected val mRxPermissions by lazy { RxPermissions(this) }

    /**
     * 文件选择帮助类（用于接收拍照、选择相册的回调）
     */
    protected var mFileWebChromeClientHelper: FileWebChromeClientHelper? = null

    /**
     * Lazy, so the first access must come after the layout holds the view with id web.
     */
    private val mWebView by lazy { findViewById<LollipopFixedBridgeWebView>(R.id.web) }

    override fun setContentView(): Int {
        return R.layout.activity_base_photo_title_web_view
    }

    /**
     * The status bar style is set before the loading view, and initContentData runs only after the
     * WebView is configured.
     */
    override fun initContent() {
        setStatusBarStyle(false)
        findViewById<TitleView>(R.id.titleView).setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
            }
        })
        // The loading view stays until onPageFinished calls showContent.
        showLoading(false)
        initWebView(mWebView)
        initContentData()
    }

    abstract fun initContentData()

    /**
     * 链接是否要按下载地址拦截（子类的 WebViewClient 使用）
     */
    open fun forUrlInterrupt(): Boolean = false

    /**
     * webview基础设置：图片在页面加载完后再取，非 http 链接交给系统，网页标题显示在标题栏
     */
    protected open fun initWebView(bridgeWebView: LollipopFixedBridgeWebView) {
        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // An https link also starts with "http", so only other schemes such as mailto:
                // take this branch.
                if (url != null && !url.startsWith("http")) {
                    // BridgeWebViewClient handles its own bridge links first.
                    if (super.shouldOverrideUrlLoading(view, url)) return true
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        logcom("no app for $url")
                    }
                    // Returns true even when no app can open the link, so the WebView never tries
                    // to load it.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Images were blocked in the settings below; unblocking them here fetches them
                // once the page has finished.
                bridgeWebView.settings.blockNetworkImage = false
                // Replaces the loading view shown in initContent.
                showContent()
            }
        }
        val settings = bridgeWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        settings.allowUniversalAccessFromFileURLs = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.blockNetworkImage = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The version code is appended with no separator, giving a user agent that ends like
        // "...Safari/537.36xsk:12".
        settings.userAgentString = settings.userAgentString + "xsk:" + PackageUtil.getCurrentVersionCode(mContext)

        val openFileWebChromeClient = object : OpenFileWebChromeClient(this) {
            override fun onReceivedTitle(view: WebView, title: String) {
                findViewById<TitleView>(R.id.titleView).setTitle(title)
            }
        }
        bridgeWebView.webChromeClient = openFileWebChromeClient
        // The helper is built only once, bound to the chrome client created on the first call.
        if (mFileWebChromeClientHelper == null) {
            mFileWebChromeClientHelper = FileWebChromeClientHelper(this, openFileWebChromeClient)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parent ignores request codes other than its own two, so the helper gets every result
        // as well.
        mFileWebChromeClientHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun back() {
        // Back goes through the web history first, and only closes the screen when there is none
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches child views and stops loading before destroy releases the WebView.
        mWebView.removeAllViews()
        mWebView.stopLoading()
        mWebView.destroy()
    }
}
