/*
 * Hosts a mini game page in a bridge WebView and relays ads, scores and navigation requests
 * between the page and native code. The page calls the registered handlers openAdController,
 * reportGameData and gotoView. Ad lifecycle states go back to the page through the page-side
 * handler jsOnOpenAdController. Game start is reported with status 1 when the content is set up,
 * and game end with status 2. The activity closes in gameStatusSuc only after an end report
 * succeeds. Orientation comes from a fullscreen query parameter, and a popup under the refresh
 * button offers reload and a share board.
 */
package com.app.miaoaiwan.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.callback.AdLifecycle
import com.app.miaoaiwan.common.bean.JsCallBackBean
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.AccountShareType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.game.mvp.contract.GameStatusContract
import com.app.miaoaiwan.game.mvp.contract.GetAdContract
import com.app.miaoaiwan.game.mvp.contract.ReceiveScoreContract
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.game.mvp.presenter.GameStatusPresenter
import com.app.miaoaiwan.game.mvp.presenter.GetAdPresenter
import com.app.miaoaiwan.game.mvp.presenter.ReceiveScorePresenter
import com.app.miaoaiwan.game.mvp.presenter.RecordAdPresenter
import com.app.miaoaiwan.my.activity.PosterActivity
import com.app.miaoaiwan.my.adapter.ShareAdapter
import com.app.miaoaiwan.my.bean.ShareBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.lang.reflect.InvocationTargetException

import kotlinx.android.synthetic.main.activity_small_game.*

import org.json.JSONObject

/**
 * 作用：小游戏专用
 */
class SmallGameActivity : BaseNoTitlePhotoActivity(), ReceiveScoreContract.IReceiveScoreView, GetAdContract.IGetAdView, RecordAdContract.IRecordAdView, OnSingleClickListener, GameStatusContract.IGameStatusView {

    @InjectPresenter
    private lateinit var mGetAdPresenter: GetAdPresenter
    @InjectPresenter
    private lateinit var mReceiveScorePresenter: ReceiveScorePresenter
    @InjectPresenter
    private lateinit var mRecordAdPresenter: RecordAdPresenter
    @InjectPresenter
    private lateinit var mGameStatusPresenter: GameStatusPresenter

    /**
     * Set only when an end report (status 2) is sent, so that gameStatusSuc does not close the
     * screen after the start report (status 1) succeeds.
     */
    private var isEnding = false

    // 邀请码
    private var mInviteCode by UserPref(Constants.INVITE_CODE, "")

    /**
     * Launch extras are read lazily from the intent; a missing extra becomes an empty string.
     */
    private val mUrl by lazy { intent.getStringExtra(EXTRA_LINK) ?: "" }
    private val mActivityType by lazy { intent.getStringExtra(EXTRA_ACTIVITY_TYPE) ?: "" }
    private val mGameId by lazy { intent.getStringExtra(EXTRA_GAME_ID) ?: "" }
    /**
     * Time of the last back press on the WebView's root page, used for the 2000 ms
     * double-press-to-exit window.
     */
    private var exitTime: Long = 0

    // Loads the ads the page asks for; their lifecycle goes back to the page through notifyJsAdProcess.
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this).apply {
            mResultListener = object : LoadAdView.ResultListener {
                override fun recordSuc(data: RecordSucBean) = this@SmallGameActivity.recordAdSuc(data)
            }
        }
    }

    /**
     * Returns true for portrait and false only when the URL's query has fullscreen=true. For
     * example, "a?id=3&fullscreen=true" gives the map {id=3, fullscreen=true}, so the result is
     * false. A URL without '?' stays portrait.
     */
    override fun getScreenOrientation(): Boolean {
        var isPortrait = true
        val map = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.contains("?")) {
                // A limit of 2 keeps any later '?' inside the query part.
                val list = mUrl.split("?", limit = 2)
                if (list.size > 1) {
                    val params = list[1]
                    if (!TextUtils.isEmpty(params)) {
                        val split = params.split("&")
                        for (s in split) {
                            if (s.contains("=")) {
                                // Has no limit, so "k=a=b" splits into three parts and only "a" is
                                // stored; a later duplicate key overwrites an earlier one.
                                val list1 = s.split("=")
                                if (list1.size > 1) {
                                    map[list1[0]] = list1[1]
                                }
                            }
                        }
                    }
                }
                if (map.containsKey("fullscreen")) {
                    // The comparison is case-sensitive, so "TRUE" keeps portrait.
                    if (TextUtils.equals("true", map["fullscreen"])) {
                        isPortrait = false
                    }
                }
            }
        }
        return isPortrait
    }

    override fun setContentView(): Int = R.layout.activity_small_game



    @SuppressLint("JavascriptInterface")
    override fun initContent() {
        // The loading state stays until onPageFinished calls showContent.
        showLoading(true)
        bridgeWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setStatusBarStyle(false)

        initListener()
        initWebView()

        // Loads only after initWebView, so the client and the bridge handlers are in place before
        // the page runs.
        bridgeWebView.loadUrl(mUrl)

        // Reports game start (status 1); the success callback leaves the activity open because
        // isEnding is false.
        uploadGameStatus(1)
    }

    /**
     * Status 1 means start and 2 means end. isEnding is set before the request so that
     * gameStatusSuc can finish the activity when the end report succeeds.
     */
    private fun uploadGameStatus(type: Int) {
        if (type == 2) isEnding = true
        mGameStatusPresenter.gameStatus(mGameId, mActivityType, type.toString()) // 上传游戏状态
    }

    private fun initListener() {
        // The left title button shares the back behaviour; the right one does nothing.
        webTitle.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {

            }
        })

        ll_refresh.setOnSingleClickListener(this)
        iv_close.setOnSingleClickListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Each override calls super first, so the bridge client's own URL and page handling still
        // runs.
        bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                logcom("加载url：$url")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Network images are blocked during loading (see the setting below) and are
                // allowed again once the page has finished.
                bridgeWebView.settings.blockNetworkImage = false
                showContent()
            }
        }

        val webSettings = bridgeWebView.settings
        // 让WebView能够执行javaScript
        webSettings.javaScriptEnabled = true
        // 让JavaScript可以自动打开windows
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 解决https混合使用http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // 跨域问题，选择性打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bridgeWebView.settings.allowUniversalAccessFromFileURLs = true
        } else {
            // On API levels below Jelly Bean the setter is reached by reflection; any failure is
            // only printed, and the setting stays unchanged.
            try {
                val clazz = bridgeWebView.settings.javaClass
                val method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
                if (method != null) {
                    method.invoke(bridgeWebView.settings, true)
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        // 缩放、适应手机屏幕。
        webSettings.useWideViewPort = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadWithOverviewMode = true

        // 可以缩放 默认true
        webSettings.setSupportZoom(true)

        // 页面加载完成前先不加载网络图片
        webSettings.blockNetworkImage = true
        // 支持DOM存储
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // Appends "xsk:" and the app version code directly to the existing user agent, with no
        // separator.
        bridgeWebView.settings.userAgentString = bridgeWebView.settings.userAgentString + "xsk:" + PackageUtil.getCurrentVersionCode(mContext)
        bridgeWebView.webChromeClient = object : WebChromeClient() {
            // The page's title replaces the text in webTitle.
            override fun onReceivedTitle(view: WebView, title: String) {
                webTitle.setTitle(title)
            }
        }


        // The page sends JSON with a "type"; the ad is requested with that type, "0" and the game
        // id. Showing the ad goes through getAdSuc, and dismiss or failure are reported as
        // adDismiss and adFail. The bridge callback argument is unused, so the page hears back
        // only through jsOnOpenAdController.
        bridgeWebView?.registerHandler("openAdController") { data, _ ->
            val json = JSONObject(data)
            val type = json.optString("type")
            logcom("openAdController:$json")
            mLoadAdView.getAd(type, "0", mGameId, stateListener = object : LoadAdView.StateListener {
                override fun adShowed() = getAdSuc()
                override fun adDismiss() = notifyJsAdProcess("adDismiss")
                override fun adFail() = notifyJsAdProcess("adFail")
            })
        }

        bridgeWebView?.registerHandler("reportGameData") { data, _ ->
            logcom("reportGameData:$data")
            val json = JSONObject(data)
            // optString yields an empty string when "score" is absent; the value goes to the
            // presenter as a string and is not parsed.
            val score = json.optString("score")
            logcom(score)
            mReceiveScorePresenter.receiveScore(mGameId, mActivityType, score)
        }

        bridgeWebView?.registerHandler("gotoView") { data, _ ->
            logcom("gotoNativeView:$data")
            val json = JSONObject(data)
            val pageName = json.optString("pageName")
            // The page name is mapped in jumpToNativePage.
            jumpToNativePage(pageName)
        }
    }

    private fun jumpToNativePage(pageName: String?) {
        // Both gameRankList and closeView finish the activity directly, without the end report
        // sent on back or close. sharePopup opens the share board, and any other name is ignored.
        when (pageName) {
            "gameRankList" -> {
                finish()
            }
            "sharePopup" -> {
                showShareBoard()
            }
            "closeView" -> {
                finish()
            }
        }

    }

    fun notifyJsAdProcess(state: String) {
        // Wraps the state in a JsCallBackBean with code 200 and serializes it with Gson. The
        // states sent are getAdSuc, recordAdSuc, adDismiss and adFail. The page's reply is only
        // logged.
        val bean = JsCallBackBean<AdLifecycle>(200, "成功", AdLifecycle(state))
        bridgeWebView?.callHandler("jsOnOpenAdController", Gson().toJson(bean), object : CallBackFunction {
            override fun onCallBack(data: String?) {
                logcom("jsOnOpenAdController:$data")
            }
        })
    }

    override fun back() {
        // Walks the WebView history first. On the root page, a press more than 2000 ms after the
        // last one shows a toast and records the time, while a press within 2000 ms sends the end
        // report. For presses at t=0 and t=1500 the game ends; for presses at t=0 and t=2500 the
        // second press counts as a first press again.
        if (bridgeWebView?.canGoBack()!!) {
            bridgeWebView?.goBack()//返回上个页面
        } else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                this.showToast("再按一次退出游戏")
                exitTime = System.currentTimeMillis()
            } else {
                // 退出游戏
                uploadGameStatus(2)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the WebView so that its page processing pauses with the activity.
        bridgeWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume so that processing paused in onPause restarts.
        bridgeWebView?.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()

        if (bridgeWebView != null) {
            // Child views are removed and loading is stopped before destroy is called.
            bridgeWebView.removeAllViews()
            bridgeWebView.stopLoading()
            //停止加载，移除视图， 销毁WebView
            bridgeWebView.destroy()
        }
    }


    companion object {

        /**
         * Intent extra keys shared by start and the lazy readers above.
         */
        private var EXTRA_LINK = "extra_link"
        private var EXTRA_ACTIVITY_TYPE = "extra_activity_type"
        private var EXTRA_GAME_ID = "extra_game_id"

        /**
         * 打开小游戏页面
         */
        fun start(context: Context, link: String, activityType: String = "", gameId: String = "", isNewTask: Boolean = false) {
            val intent = Intent(context, SmallGameActivity::class.java)
            intent.putExtra(EXTRA_LINK, link)
            // NEW_TASK is needed when the caller's context is not an activity.
            if (isNewTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_ACTIVITY_TYPE, activityType)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            context.startActivity(intent)
        }

    }

    private fun closePopWindow() {
        // Dismisses the popup only if one exists and is showing.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    override fun onSingleClick(v: View) {
        // The refresh button toggles the popup. The close button sends the end report, and the
        // screen is closed by gameStatusSuc when that report succeeds.
        if (v === ll_refresh) {
            initPopWindow()
        } else if (v === iv_close) {
            uploadGameStatus(2)
        }
    }

    private var popupWindow: PopupWindow? = null
    /**
     * A tap while the popup is showing only dismisses it. Otherwise a new PopupWindow is built
     * each time and replaces the field.
     */
    private fun initPopWindow() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            return
        }
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.view_popwindow, null)
        val tv_refresh = view.findViewById<TextView>(R.id.tv_refresh)
        val tv_share = view.findViewById<TextView>(R.id.tv_share)
        // The ColorDrawable(0) background combined with isOutsideTouchable lets a tap outside the
        // popup dismiss it.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //点击外部可消失
        popupWindow!!.setBackgroundDrawable(ColorDrawable(0))
        //设置可以获取集点
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isTouchable = true
        tv_refresh.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                closePopWindow()
                bridgeWebView?.reload()
            }
        })
        tv_share.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                closePopWindow()
                showShareBoard()
            }
        })
        // The window was just built and is not yet showing, so here it is anchored below
        // ll_refresh.
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        } else {
            popupWindow!!.showAsDropDown(ll_refresh)
        }
    }

    /**
     * The order of this list defines the positions handled in showShareBoard's onItemClick, so
     * reordering it changes which action each tile runs.
     */
    private val shareData by lazy {
        listOf(
            ShareBean(R.drawable.ic_share_wx, "微信好友"),
            ShareBean(R.drawable.ic_share_wx_circle, "朋友圈"),
            ShareBean(R.drawable.ic_share_qq, "QQ"),
            ShareBean(R.drawable.ic_share_qq_circle, "QQ空间"),
            ShareBean(R.drawable.ic_share_poster, "海报"),
            ShareBean(R.drawable.ic_share_link, "复制链接")
        )
    }

    /**
     * Opens a bottom dialog with a three-column grid, so the six entries fill two rows. If create
     * returns null, the safe calls skip every step.
     */
    private fun showShareBoard() {
        val alertDialog = SimpleDialogUtil.create(context = mContext, layoutRes = R.layout.dialog_share_board, fromBottom = true)
        val rvList = alertDialog?.getView<RecyclerView>(R.id.rv_list)
        rvList?.layoutManager = GridLayoutManager(mContext, 3)
        val mAdapter = ShareAdapter(mContext, shareData)
        rvList?.adapter = mAdapter
        val inviteUrl = UrlConstainer.inviteFriend
        mAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions 0 to 3 share inviteUrl as a page link to WeChat session, WeChat
                // moments, QQ and QQ zone. Position 4 opens the poster page with the stored invite
                // code, and 5 copies inviteUrl. The dialog is dismissed after any tap.
                when (position) {
                    0 -> ThirdAccountHelper.sharePageLink(mContext, null, null, inviteUrl, AccountShareType.WX_SESSION, null)
                    1 -> ThirdAccountHelper.sharePageLink(mContext, null, null, inviteUrl, AccountShareType.WX_CIRCLE, null)
                    2 -> ThirdAccountHelper.sharePageLink(mContext, null, null, inviteUrl, AccountShareType.QQ, null)
                    3 -> ThirdAccountHelper.sharePageLink(mContext, null, null, inviteUrl, AccountShareType.QQ_CIRCLE, null)
                    4 -> PosterActivity.start(mContext, mInviteCode)
                    5 -> ClipboardUtil.copyToClipboard(mContext, inviteUrl)
                }
                alertDialog?.dismiss()
            }
        })
        alertDialog?.show()
    }

    override fun getAdSuc() {
        notifyJsAdProcess("getAdSuc")
    }

    override fun recordAdSuc(data: RecordSucBean) {
        // Also reached from mLoadAdView's result listener. The RecordSucBean is not forwarded, and
        // only the state name reaches the page.
        notifyJsAdProcess("recordAdSuc")
    }

    override fun receiveScoreSuc() {
    }

    override fun gameStatusSuc() {
        // The flag is cleared before finish, so a later successful report cannot finish the
        // activity a second time.
        if (isEnding) {
            isEnding = false
            finish()
        }
    }

}
