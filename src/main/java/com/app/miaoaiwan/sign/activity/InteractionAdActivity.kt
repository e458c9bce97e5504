/*
 * Shows an interaction ad: the activity is launched with a location, a source id and an
 * AdvertInfo. It loads the ad's link in a WebView and asks InteractMainPresenter for the panel
 * content shown beside it. While pages load, WebViewClient callbacks scan resource URLs for the
 * ad's keywords and report the ad once through RecordAdPresenter. Each successful record triggers
 * a fresh interactMain request, so the panel refreshes. The confirm button fetches a new ad
 * through LoadAdView and restarts the web load with it.
 */
package com.app.miaoaiwan.sign.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.game.mvp.presenter.RecordAdPresenter
import com.app.miaoaiwan.sign.bean.InteractMainBean
import com.app.miaoaiwan.sign.mvp.contract.InteractMainContract
import com.app.miaoaiwan.sign.mvp.presenter.InteractMainPresenter
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import kotlinx.android.synthetic.main.activity_interaction_ad.*

class InteractionAdActivity : BaseMvpNoTitleActivity(),
    InteractMainContract.IInteractMainView, OnSingleClickListener,
    RecordAdContract.IRecordAdView {
    companion object {
        private const val EXTRA_PARAM_LOCATION = "extra_param_location"
        private const val EXTRA_PARAM_SOURCEID = "extra_param_sourceId"
        private const val EXTRA_PARAM_INFO = "extra_param_adId"
        /**
         * Packs the three launch values as extras; initContent reads the ad back with
         * getSerializableExtra and casts it to AdvertInfo.
         */
        fun start(context: Context, location: String, sourceId: String, advertInfo: AdvertInfo) {
            val intent = Intent(context, InteractionAdActivity::class.java)
            intent.putExtra(EXTRA_PARAM_LOCATION, location)
            intent.putExtra(EXTRA_PARAM_SOURCEID, sourceId)
            intent.putExtra(EXTRA_PARAM_INFO, advertInfo)
            context.startActivity(intent)
        }
    }

    @InjectPresenter
    private lateinit var mInteractMainPresenter: InteractMainPresenter

    @InjectPresenter
    private lateinit var mRecordAdPresenter: RecordAdPresenter

    private var mLocation = ""
    private var mSourceId = ""

    private val mLoadAdView: LoadAdView by lazy { LoadAdView(this);  }
    private lateinit var advertInfo: AdvertInfo
    // Set on the first keyword match so recordAd fires at most once per ad load; toLoadInterAd
    // clears it for each new load.
    private var mAdRecorded = false

    override fun setContentView(): Int {
        return R.layout.activity_interaction_ad
    }

    // Extras are read before initWebView and toLoadInterAd because the client callbacks and the
    // load both use advertInfo and mSourceId; a missing ad extra fails the non-null cast here.
    override fun initContent() {
        mLocation = intent.getStringExtra(EXTRA_PARAM_LOCATION) ?: ""
        mSourceId = intent.getStringExtra(EXTRA_PARAM_SOURCEID) ?: ""
        advertInfo = intent.getSerializableExtra(EXTRA_PARAM_INFO) as AdvertInfo
        initListeners()
        initWebView()
        toLoadInterAd()
        requestData()
    }

    private fun toLoadInterAd() {
        // Cleared before loading so that a replacement ad from the confirm button can be recorded
        // again.
        mAdRecorded = false
        webview.loadUrl(advertInfo.adLink)
    }

    private fun initListeners() {
        tv_confirm?.setOnSingleClickListener(this)
    }

    override fun requestData() {
        mInteractMainPresenter.interactMain(mLocation, mSourceId, advertInfo.adId)
    }

    // Binds the panel, falling back to the bundled gift drawable when the icon is blank; the bean
    // is kept because shouldOverrideUrlLoading reads its scheme list.
    override fun interactMainSuc(data: InteractMainBean) {
        mData = data
        if (mData!!.icon.isBlank()) {
            GlideUtil.load(mContext, R.drawable.ic_inter_ad_gift, iv_pic)
        } else {
            GlideUtil.load(mContext, mData!!.icon, iv_pic)
        }
        tv_title.text = mData!!.title
        tv_sub_title.text = mData!!.subtitle.toHtml()
        tv_confirm.text = mData!!.buttonName
        tv_remark.text = mData!!.remark
        tv_desc.text = mData!!.desc
        tv_tip.isVisible = mData!!.label.isNotBlank()
        tv_tip.text = mData!!.label
        // When the server reports isFinished == 1, the toast and back() run 2000 ms later through
        // tv_tip's message queue.
        if (mData!!.adData.isFinished == 1) {
            tv_tip.postDelayed({
                showToast(mData?.toast.toString())
                back()
            }, 2000)
        }
    }
    // Stays null until the first interactMainSuc; before that, every non-web URL is swallowed
    // without opening any app.
    private var mData: InteractMainBean? = null

    private fun initWebView() {
        webview.settings.run {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            useWideViewPort = true
            allowFileAccess = true
            domStorageEnabled = true
            setAppCacheMaxSize(1024 * 1024 * 8)
            setAppCacheEnabled(true)
            // Images stay blocked until onPageFinished turns them back on.
            blockNetworkImage = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                logcom("shouldOverrideUrlLoading资源加载：$url")
                // Returning true cancels the navigation, so only URLs starting with http:, https:
                // or ftp stay inside the WebView.
                if (url == null) return true
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp"))
                    return false// 页面正常跳转
                else {
                    // Hand URLs with one of the configured schemes to an external app
                    mData?.run {
                        val split = this.scheme.split(",")
                        if (split.isNotEmpty()) {
                            split.forEach {
                                if (url.startsWith(it + "://")) {
                                    gotoOtherAppBySchemeProtocol(url)
                                    return true
                                }
                            }
                        }
                    }
                    return true
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                url?.run {
                    if (url.isNotBlank()) {
                        // Record the ad once, when a loaded resource first matches one of its keywords
                        val split = advertInfo.keyword.split(",")
                        if (split.isNotEmpty()){
                            split.forEach {
                                if (!mAdRecorded && url.contains(it)) {
                                    mAdRecorded = true
                                    // The "4" and true arguments are passed as they stand, and
                                    // success comes back through recordAdSuc.
                                    mRecordAdPresenter.recordAd("4", advertInfo.adId, mSourceId, mLocation, true, ruleId = advertInfo.ruleId)
                                }
                            }
                        }
                    }
                }
                logcom("onLoadResource资源加载：$url")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webview.settings.blockNetworkImage = false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling the handler stops any load whose certificate check fails instead of
                // proceeding.
                handler?.cancel()
            }
        }
    }

    // Opens the URL in whatever app handles its scheme; if none exists, the exception is only
    // printed and the WebView stays where it was.
    private fun gotoOtherAppBySchemeProtocol(url: String) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            tv_confirm -> {
                // The callback replaces advertInfo and reloads, so later keyword matching and
                // recordAd calls use the new ad's keywords and ids.
                mLoadAdView.getAdNew("", mLocation, "") {
                    advertInfo = it
                    toLoadInterAd()
                }

            }
        }
    }

    // Re-requesting after a record refreshes the panel, which may now report isFinished and close
    // the screen.
    override fun recordAdSuc(data: RecordSucBean) {
        requestData()
    }

}
