/*
 * Hosts a bridge-enabled web view with no title bar and lets the page drive a few native actions.
 * initContent shows the loading state, configures the web view through initWebView, and only then
 * calls the subclass hook initContentData. Pages send JSON through the "gotoView" bridge handler,
 * and its pageName is routed to closing the activity or opening a share dialog. File-chooser
 * results come back through onActivityResult to a helper that is created once per activity. Back
 * presses, pause, resume and destroy are forwarded to the same web view looked up by id.
 */
package com.app.miaoaiwan.common.config

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.AccountShareType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView
import com.app.miaoaiwan.my.activity.PosterActivity
import com.app.miaoaiwan.my.adapter.ShareAdapter
import com.app.miaoaiwan.my.bean.ShareBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.FileWebChromeClientHelper
import com.app.miaoaiwan.util.ImgUtils
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.OpenFileWebChromeClient
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.tbruyelle.rxpermissions2.RxPermissions

import java.lang.reflect.InvocationTargetException

import org.json.JSONObject

/**
 * @description 可选获取相册、 无标题栏h5页面的基类
 */
abstract class BasePhotoNoTitleWebViewActivity : BaseNoTitlePhotoActivity() {

    /**
     * Created lazily, so the permission helper is only built on the first long-press on an image.
     */
    protected val mRxPermissions by lazy { RxPermissions(this) }

    /**
     * 文件选择帮助类（用于接收拍照、选择相册的回调）
     */
    protected var mFileWebChromeClientHelper: FileWebChromeClientHelper? = null

    /**
     * Backed by the UserPref delegate under Constants.INVITE_CODE and read only when the poster
     * share target is picked.
     */
    private var mInviteCode: String by UserPref(Constants.INVITE_CODE, "")

    override fun setContentView(): Int {
        return R.layout.activity_common_no_title_base_view
    }

    /**
     * initWebView must run before initContentData so that the subclass hook already sees the
     * clients, settings and bridge handler in place.
     */
    override fun initContent() {
        showLoading(false)
        val web = findViewById<LollipopFixedBridgeWebView>(R.id.web)
        initWebView(web)
        initContentData()

    }

    abstract fun initContentData()


    /**
     * webview基础设置
     *
     * @param bridgeWebView
     */
    protected open fun initWebView(bridgeWebView: LollipopFixedBridgeWebView) {
        // Finishing a page re-enables network images, which are blocked during loading, and calls
        // showContent to end the loading state started in initContent.
        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                val settings = bridgeWebView.getSettings()
                settings.blockNetworkImage = false

                showContent()
            }
        }

        val webSetTings = bridgeWebView.getSettings()
        webSetTings.javaScriptEnabled = true

        webSetTings.javaScriptCanOpenWindowsAutomatically = true


        // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetTings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        }

        // On API 16 and above the setter is called directly; below that it is looked up by
        // reflection.
        if (Build.VERSION.SDK_INT >= 16) {
            webSetTings.allowUniversalAccessFromFileURLs = false
        } else {
            // 低版本通过反射调用
            try {
                // If the reflective call fails, the exception is only printed and the setting
                // stays at its default.
                val setAllowUniversalAccessFromFileURLs = bridgeWebView.getSettings().javaClass.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)


                setAllowUniversalAccessFromFileURLs.invoke(bridgeWebView.getSettings(), false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }

        // The single-column layout is applied only below API 19.
        if (Build.VERSION.SDK_INT < 19) {
            webSetTings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        webSetTings.useWideViewPort = true

        webSetTings.javaScriptCanOpenWindowsAutomatically = true
        webSetTings.loadWithOverviewMode = true
        webSetTings.setSupportZoom(true)

        // Images stay blocked until onPageFinished clears this flag, so without that reset pages
        // would show no network images.
        webSetTings.blockNetworkImage = true

        webSetTings.domStorageEnabled = true
        webSetTings.cacheMode = WebSettings.LOAD_DEFAULT

        val userAgent = webSetTings.userAgentString
        // Appends a marker and the app's version code to the existing user agent, so pages can
        // read the installed version from it.
        webSetTings.userAgentString = userAgent + "xsk:" + PackageUtil.getCurrentVersionCode(mContext)

        val openFileWebChromeClient = object : OpenFileWebChromeClient(this) {

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            // Left empty so page titles are ignored, because this screen has no title bar.
            override fun onReceivedTitle(view: WebView, title: String) {
                // 不处理页面标题
            }
        }
        bridgeWebView.webChromeClient = openFileWebChromeClient
        // 设置 fileChooser 帮助类，用来回调 Js 文件上传按钮的回调
        if (mFileWebChromeClientHelper == null) {
            mFileWebChromeClientHelper = FileWebChromeClientHelper(this, openFileWebChromeClient)
        }

        bridgeWebView.registerHandler("gotoView") { data, function ->
            logcom("gotoNativeView:$data")
            //跳转native页面
            val data = JSONObject(data)
            // 此页面名称以接口中"pageName"参数为准
            val pageName = data.optString("pageName")
            jumpToNativePage(pageName)
        }
        bridgeWebView.setOnLongClickListener(View.OnLongClickListener {
            val result: WebView.HitTestResult? = bridgeWebView.getHitTestResult()

            // The hit test can be null, and then the long press is left unhandled.
            if (null == result)
                return@OnLongClickListener false
            val type = result.getType()

            //长按图片时申请存储权限并保存图片
            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                // The image is saved only after storage permission is granted; a null image URL in
                // extra is passed on as an empty string.
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { aBoolean ->
                            if (aBoolean) {
                                ImgUtils.saveImage(mContext, result.extra ?: "")
                            }
                        }
            }

            // Returning false means the long press is not consumed, so default web view handling
            // still runs.
            false
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes camera and gallery results to the helper, which delivers them to the page's file
        // input.
        if (mFileWebChromeClientHelper != null) {
            mFileWebChromeClientHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 根据页面名称处理 native 操作
     *
     * @param pageName 指定跳转页面名称
     */
    private fun jumpToNativePage(pageName: String?) {
          if (pageName != null) {
            // Both "closeView" and "gameRankList" close the activity, and unknown names are
            // ignored.
            when (pageName) {
                // 关闭
                "closeView" -> finish()
                "gameRankList" -> finish()
                //点击邀请好友
                "sharePopup" -> showShareBoard()
            }
        }
    }

    /**
     * The list order is the contract for showShareBoard: item position 0 to 5 selects the share
     * action there.
     */
    private val shareData: List<ShareBean> by lazy {
        listOf(
                ShareBean(R.drawable.ic_share_wx, "微信好友"),
                ShareBean(R.drawable.ic_share_wx_circle, "朋友圈"),
                ShareBean(R.drawable.ic_share_qq, "QQ"),
                ShareBean(R.drawable.ic_share_qq_circle, "QQ空间"),
                ShareBean(R.drawable.ic_share_poster, "海报"),
                ShareBean(R.drawable.ic_share_link, "复制链接")
        )
    }

    private fun showShareBoard() {
        val dialog = SimpleDialogUtil.create(mContext, null, null, null, null,
                R.layout.dialog_share_board, null, false, true)
        // The dialog and list may be null, so every use below is null-safe.
        val rvList = dialog?.getView(com.app.miaoaiwanplus.R.id.rv_list) as RecyclerView?
        rvList?.layoutManager = GridLayoutManager(mContext, 3)
        val adapter = ShareAdapter(mContext, shareData)
        rvList?.adapter = adapter
        val shareUrl = UrlConstainer.inviteFriend
        adapter.mItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions 0 to 3 share the invite link to four targets, 4 opens the poster
                // screen with the stored invite code, and 5 copies the link; for example, tapping
                // the sixth item copies UrlConstainer.inviteFriend.
                when (position) {
                    0 -> {
                        ThirdAccountHelper.sharePageLink(mContext, null, null, shareUrl, AccountShareType.WX_SESSION)
                    }
                    1 -> {
                        ThirdAccountHelper.sharePageLink(mContext, null, null, shareUrl, AccountShareType.WX_CIRCLE)
                    }
                    2 -> {
                        ThirdAccountHelper.sharePageLink(mContext, null, null, shareUrl, AccountShareType.QQ)
                    }
                    3 -> {
                        ThirdAccountHelper.sharePageLink(mContext, null, null, shareUrl, AccountShareType.QQ_CIRCLE)
                    }
                    4 -> {
                       PosterActivity.start(mContext,mInviteCode)
                    }
                    5 -> {
                        ClipboardUtil.copyToClipboard(mContext, shareUrl)
                    }
                }
                // The dialog closes after any item click, including positions with no matching
                // branch.
                dialog?.dismiss()
            }
        }
        dialog?.show()
    }

    /***
     * 记录页面加载的 url
     * @param view
     * @param url
     */
    protected open fun loadResource(view: WebView, url: String) {
        logcom("页面加载->$url")
    }

    override fun back() {
        // Back first walks the web view's history and only finishes the activity when there is no
        // earlier page.
        if (findViewById<LollipopFixedBridgeWebView>(R.id.web)!!.canGoBack()) {
            findViewById<LollipopFixedBridgeWebView>(R.id.web)!!.goBack()
        } else {
            finish()
        }
    }

    protected open fun pageFinish() {}

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the web view together with the activity is guarded against the view
        // being missing.
        if (findViewById<LollipopFixedBridgeWebView>(R.id.web) != null) {
            findViewById<LollipopFixedBridgeWebView>(R.id.web)!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<LollipopFixedBridgeWebView>(R.id.web) != null) {
            findViewById<LollipopFixedBridgeWebView>(R.id.web)!!.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed and loading is stopped before destroy, and each lookup is
        // null-safe.
        if (findViewById<LollipopFixedBridgeWebView>(R.id.web) != null) {
            findViewById<LollipopFixedBridgeWebView>(R.id.web)?.removeAllViews()
            findViewById<LollipopFixedBridgeWebView>(R.id.web)?.stopLoading()
            findViewById<LollipopFixedBridgeWebView>(R.id.web)?.destroy()
        }
    }


}
