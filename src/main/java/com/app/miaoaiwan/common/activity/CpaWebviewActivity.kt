/*
 * Shows a web page from the link given to start() and watches where it goes. Payment-scheme URLs
 * are opened in an outside app with ACTION_VIEW, or a toast is shown when that app's package is
 * missing. Http(s) URLs that look like APK downloads are posted as a UrlDownloadEvent carrying the
 * caller's position and location, and the activity then finishes. The WebViewClient checks each
 * navigation. After the first onPageFinished sets isLoadFinish, it also checks each loaded
 * resource, with its own APK test for LOCATION_CPL or through postUrl otherwise. Network images
 * are blocked until a page finishes, and a long press on an image asks for storage permission and
 * then saves it.
 */
package com.app.miaoaiwan.common.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView

import cn.obsarix.common_config.util.PackageUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BasePhotoTitleWebViewActivity
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.util.FileWebChromeClientHelper
import com.app.miaoaiwan.util.ImgUtils
import com.app.miaoaiwan.util.OpenFileWebChromeClient
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus

import java.lang.reflect.InvocationTargetException

class CpaWebviewActivity : BasePhotoTitleWebViewActivity() {

    companion object {

        /**
         * These are values callers pass as location; only LOCATION_CPL changes behaviour in this
         * class, inside onLoadResource.
         */
        const val LOCATION_RED = "location_red"
        const val LOCATION_SIGN = "location_sign"
        const val LOCATION_CPA = "location_cpa"
        const val LOCATION_CPL = "location_cpl"
        private const val EXTRA_LINK = "extra_link"
        private const val EXTRA_LOCATION = "extra_location"
        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * The defaults are an empty location and title and position -1, so a caller that passes
         * only a link produces events with position -1 and location "".
         */
        fun start(context:Context, link:String,location:String="",position:Int=-1,title:String="") {
            val intent = Intent(context, CpaWebviewActivity::class.java)
            intent.putExtra(EXTRA_LINK, link)
            intent.putExtra(EXTRA_POSITION,position)
            intent.putExtra(EXTRA_LOCATION,location)
            intent.putExtra(EXTRA_TITLE,title)
            context.startActivity(intent)
        }
    }

    /**
     * A missing link becomes "", which is still passed to loadUrl.
     */
    private val mUrl by lazy { intent.getStringExtra(EXTRA_LINK)?:"" }
    val mLocation by lazy { intent.getStringExtra(EXTRA_LOCATION)?:"" }
    val mPosition by lazy { intent.getIntExtra(EXTRA_POSITION,-1) }
    /**
     * Unlike the other extras, a missing title stays null here.
     */
    private val mExtraTilte by lazy { intent.getStringExtra(EXTRA_TITLE) }

    /**
     * initWebView must run before loadUrl so the clients, settings and image block are in place
     * for the first load; both lookups use the same id and so reach the same view.
     */
    override fun initContentData() {
        val bridgeWebView = findViewById<LollipopFixedBridgeWebView>(R.id.web)
        initWebView(bridgeWebView)
        findViewById<LollipopFixedBridgeWebView>(R.id.web).loadUrl(mUrl)
    }


    /**
     * This always returns true, so the download checks in postUrl and shouldOverrideUrlLoading
     * always run for http(s) URLs.
     */
    override fun forUrlInterrupt(): Boolean {
        return true
    }

    //url拦截
    fun postUrl(url: String?):Boolean{
        // This uses the same routing as shouldOverrideUrlLoading and is called from
        // onLoadResource, which ignores the result; a null URL counts as handled.
        if (url == null) {
            return true
        }
        // The tenpay check page is left to the WebView, and this test comes before the generic
        // http branch so that page is never examined as a download.
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            return false
        }else if (url.startsWith("weixin://wap/pay?")) {
            // The URL is handed to the system only when the package is installed, otherwise a
            // toast appears; in both cases true is returned and the WebView does not load it.
            if(PackageUtil.isApkInstalled(mContext,"com.tencent.mm")){
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                startActivity(intent)
            }else{
                showToast("请先安装微信再进行支付哦")
            }
            return true
        }else if (url.startsWith("alipays://platformapi/startApp?")) {
            if(PackageUtil.isApkInstalled(mContext,"com.eg.android.AlipayGphone")){
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                startActivity(intent)
            }else{
                showToast("请先安装支付宝再进行支付哦")
            }
            return true
        }
        else if(url.startsWith("http") || url.startsWith("https")){
            if(forUrlInterrupt()){
                if(url.startsWith("http://wxz.myapp.com")){
                    if(url.contains(".apk")){
                        logcom("应用宝普通应用下载1:$url")
                        LiveEventBus
                                .get(UrlDownloadEvent::class.java)
                                .post(UrlDownloadEvent(url,mPosition,mLocation))
                        finish()
                    }
                }else if(url.startsWith("http://imtt.dd.qq.com") || url.startsWith("https://imtt.dd.qq.com")){
                    // On this host, a URL ending exactly in ".apk" is refused with a toast, while
                    // ".../app.apk?sign=1" matches ".apk?" and is posted; the endsWith test runs
                    // first.
                    if(url.endsWith(".apk")){
                        showToast("请选择普通下载方式")
                        logcom("应用宝app，拦截下载3:$url")
                    }else if(url.contains(".apk?")){
                        logcom("应用宝普通应用下载4:$url")
                        LiveEventBus
                                .get(UrlDownloadEvent::class.java)
                                .post(UrlDownloadEvent(url,mPosition,mLocation))
                        finish()
                    }
                }else{
                    // On other hosts an APK link is posted unless it carries fsname=YYB, in which
                    // case the user is asked to pick the normal download option.
                    if(url.endsWith(".apk") || url.contains(".apk?")){
                        if(url.contains("fsname=YYB")){
                            logcom("应用宝app，拦截下载4:$url")
                            showToast("请选择普通下载方式")
                        }else{
                            logcom("正常下载:$url")
                            LiveEventBus
                                    .get(UrlDownloadEvent::class.java)
                                    .post(UrlDownloadEvent(url,mPosition,mLocation))
                            finish()
                        }
                    }
                }
            }
            // Every http(s) outcome returns false here, including after a download was posted and
            // finish() was called.
            return false
        }
        return false
    }

    /**
     * This becomes true at the first onPageFinished and is never reset, so onLoadResource skips
     * resources requested during the initial load.
     */
    var isLoadFinish = false
    override fun initWebView(bridgeWebView: LollipopFixedBridgeWebView) {
        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            // Unlike postUrl, this consumes http(s) URLs and loads them itself at the end, so
            // unmatched pages still open in the same WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                logcom("shouldOverrideUrlLoading..." + url)
                if (url == null) {
                    return true
                }
                if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                    return false
                }else if (url.startsWith("weixin://wap/pay?")) {
                    if(PackageUtil.isApkInstalled(mContext,"com.tencent.mm")){
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        startActivity(intent)
                    }else{
                        showToast("请先安装微信再进行支付哦")
                    }
                    return true
                }else if (url.startsWith("alipays://platformapi/startApp?")) {
                    if(PackageUtil.isApkInstalled(mContext,"com.eg.android.AlipayGphone")){
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        startActivity(intent)
                    }else{
                        showToast("请先安装支付宝再进行支付哦")
                    }
                    return true
                }
                if(url.startsWith("http") || url.startsWith("https")){
                    if(forUrlInterrupt()){
                        if(url.startsWith("http://wxz.myapp.com")){
                            if(url.contains(".apk")){
                                logcom("应用宝普通应用下载1:$url")
                                LiveEventBus
                                        .get(UrlDownloadEvent::class.java)
                                        .post(UrlDownloadEvent(url,mPosition,mLocation))
                                finish()
                            }
                        }else if(url.startsWith("http://imtt.dd.qq.com") || url.startsWith("https://imtt.dd.qq.com")){
                            if(url.endsWith(".apk")){
                                showToast("请选择普通下载方式")
                                logcom("应用宝app，拦截下载3:$url")
                            }else if(url.contains(".apk?")){
                                logcom("应用宝普通应用下载4:$url")
                                LiveEventBus
                                        .get(UrlDownloadEvent::class.java)
                                        .post(UrlDownloadEvent(url,mPosition,mLocation))
                                finish()
                            }
                        }else{
                            if(url.endsWith(".apk") || url.contains(".apk?")){
                                if(url.contains("fsname=YYB")){
                                    logcom("应用宝app，拦截下载4:$url")
                                    showToast("请选择普通下载方式")
                                }else if(!isFinishing && !isDestroyed){
                                    logcom("正常下载:$url")
                                    LiveEventBus
                                            .get(UrlDownloadEvent::class.java)
                                            .post(UrlDownloadEvent(url,mPosition,mLocation))
                                    finish()

                                }
                            }
                        }
                    }

                }else{
                    // 不存在http，https
                    super.shouldOverrideUrlLoading(view, url)
                    // Other schemes are passed to BridgeWebViewClient's handling and always
                    // consumed; its return value is discarded.
                    return true
                }
                // This is reached for every http(s) URL, including those that just posted a
                // download and called finish().
                view?.loadUrl(url)
                return true
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                logcom("资源加载：$url")
                url?.let{
                    // For LOCATION_CPL, any resource after the first load that ends in ".apk" or
                    // contains ".apk?" is posted, with no host or fsname checks; for example,
                    // ".../game.apk?v=2" triggers a download.
                    if(isLoadFinish && mLocation == LOCATION_CPL){
                        if (url.endsWith(".apk") || url.contains(".apk?")) {
                            logcom("正常下载:$url")
                            LiveEventBus
                                    .get(UrlDownloadEvent::class.java)
                                    .post(UrlDownloadEvent(url,mPosition,mLocation))
                            finish()
                        }
                    }else if(isLoadFinish && !isFinishing && !isDestroyed){
                        postUrl(url)
                    }
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                logcom("页面开始加载："+url)

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This flag is set on every finished page, but only the first change matters,
                // because it opens the onLoadResource checks for all later resources.
                isLoadFinish = true
                logcom("页面加载结束："+url)
                // This lifts the image block that initWebView sets, so images load only after the
                // page's main content.
                bridgeWebView.settings.blockNetworkImage = false
                showContent()
            }
        }
        val settings = bridgeWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all mixed content.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // From API 16 the setter is called directly; older levels reach it by reflection, and
            // a failure there only prints a stack trace.
            bridgeWebView.settings.setAllowUniversalAccessFromFileURLs(false)
        } else {
            try {
                val clazz = bridgeWebView.settings.javaClass
                val method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
                method.invoke(bridgeWebView.settings, false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        if (Build.VERSION.SDK_INT < 19) {
            // SINGLE_COLUMN is applied only below API 19.
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        // This block stays in place until onPageFinished clears it.
        settings.blockNetworkImage = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The version code is appended with no separator, so a version code of 12 turns
        // "...Safari/537.36" into "...Safari/537.36xsk:12".
        settings.userAgentString = settings.userAgentString + "xsk:" + PackageUtil.getCurrentVersionCode(mContext)

        val activity = this
        val openFileWebChromeClient = object : OpenFileWebChromeClient(activity) {
            // The body is empty and super is not called, so page titles received here are
            // discarded.
            override fun onReceivedTitle(view: WebView, title: String) {

            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }
        bridgeWebView.webChromeClient = openFileWebChromeClient
        // The helper is created only once, even if initWebView runs again, and it keeps the first
        // chrome client it was given.
        if (mFileWebChromeClientHelper == null) {
            mFileWebChromeClientHelper =FileWebChromeClientHelper(activity , openFileWebChromeClient)
        }

        bridgeWebView.setOnLongClickListener(View.OnLongClickListener {
            val hitTestResult = bridgeWebView.hitTestResult
            if (hitTestResult != null) {
                // Only image hits act; the save runs asynchronously after the permission is
                // granted, using the hit's extra (the image URL) or "" when it is null.
                if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                    mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe {
                                if (it) {
                                    ImgUtils.saveImage(mContext, hitTestResult.extra?:"")
                                }
                            }
                    // Both paths return false, so the long press is never reported as consumed.
                    return@OnLongClickListener false
                }
            }
            false
        })
    }



}
