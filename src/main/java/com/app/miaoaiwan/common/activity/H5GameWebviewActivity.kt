/*
 * Runs an H5 game page full-screen in an X5 WebView, with a floating game menu, and reports game
 * start and close through two presenters. start() packs the link, game id and CPL flag into the
 * Intent, and lazy fields read them back on first use. initContent sets up the menu and WebView,
 * loads the link, then requests the start report. A successful start report stores mPlayRecordId,
 * which the close report later sends. CPL games skip both reports. The close confirmation dialog
 * opens from the menu, or from back() once the WebView has no history left.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.PackageUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.X5WebView
import com.app.miaoaiwan.common.widget.float_view.GameMenuView
import com.app.miaoaiwan.game.bean.H5GameStartBean
import com.app.miaoaiwan.third_game.mvp.contract.GameCloseReportContract
import com.app.miaoaiwan.third_game.mvp.contract.GameStartReportContract
import com.app.miaoaiwan.third_game.mvp.presenter.GameCloseReportPresenter
import com.app.miaoaiwan.third_game.mvp.presenter.GameStartReportPresenter
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.showToast
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_game.*

class H5GameWebviewActivity : BaseMvpNoTitleActivity(),
    GameStartReportContract.IGameStartReportView,
    GameCloseReportContract.IGameCloseReportView{

    // Intent extra keys shared by start() and the lazy fields that read the extras back.
    companion object {
        private const val EXTRA_LINK = "extra_link"
        private const val EXTRA_GAME_ID_LINK = "extra_game_id_link"
        private const val EXTRA_IS_CPL = "extra_is_cpl"


        /**
         * A null or omitted gameId is stored as is and read back as "" by mGameId.
         */
        fun start(context: Context, link: String, gameId: String? = "", isCplGame: Boolean = false) {
            val intent = Intent(context, H5GameWebviewActivity::class.java)
            intent.putExtra(EXTRA_LINK, link)
            intent.putExtra(EXTRA_GAME_ID_LINK, gameId)
            intent.putExtra(EXTRA_IS_CPL, isCplGame)

            context.startActivity(intent)
        }
    }

    @InjectPresenter
    private lateinit  var  mGameStartReportPresenter: GameStartReportPresenter

    @InjectPresenter
    lateinit  var  mGameCloseReportPresenter: GameCloseReportPresenter

    // This is null if the Intent carries no link extra.
    private val mUrl by lazy { intent.getStringExtra(EXTRA_LINK) }
    private val mGameMenuView by lazy { GameMenuView() }
    private val mGameId by lazy { intent.getStringExtra(EXTRA_GAME_ID_LINK)?:"" }
    internal val mIsCplGame by lazy {intent.getBooleanExtra(EXTRA_IS_CPL, false)}
    // This stays "" until gameStartSuc delivers a record id, so closing before that reports an
    // empty id.
    var mPlayRecordId = ""

    // Loading stays on screen until onPageFinished calls showContent. The WebView client is
    // installed before loadUrl so that the first page's onPageFinished reaches it.
    override fun initContent() {
        //需求全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initFloatView()
        setStatusBarStyle(true)

        showLoading(false)

        initWebView(findViewById<X5WebView>(R.id.web))
        web.loadUrl(mUrl)

        requestData()
    }

    private fun initFloatView(){

        // Refresh reloads the current page in place. Close goes through the same confirmation
        // dialog as back().
        mGameMenuView.mOperateListener = object : GameMenuView.OperateListener{
            override fun refresh() {
                web.reload()
            }

            override fun close() {
                showCloseDialog()
            }

        }

        // Shows the floating menu. onDestroy hides it again with show(mContext, false).
        mGameMenuView.show(mContext, true)
    }

    private fun showCloseDialog(){
        // The dialog and its buttons may be null, so every call on them is null-safe.
        val dialog = SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_game_close_tip)

        val  bt_cancel  = dialog?.getView(R.id.bt_cancel) as TextView?
        val  bt_close  = dialog?.getView(R.id.bt_operate) as TextView?

        bt_cancel?.setOnClickListener {
            dialog?.dismiss()
        }

        bt_close?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                dialog?.dismiss()
                finish()
                // CPL games finish without reporting. Other games send the close report with the
                // stored record id, and gameCloseSuc finishes on success.
                if(mIsCplGame){
                    finish()
                }else{
                    mGameCloseReportPresenter.gameClose(mPlayRecordId)
                }
            }
        })

        dialog?.show()
    }

    // Only non-CPL games report a start, and they send mGameId, which may be "".
    override fun requestData() {
        if(!mIsCplGame){
            mGameStartReportPresenter.gameStart(mGameId)
        }
    }

    protected fun initWebView(webview: X5WebView) {

        webview.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                logcom("拦截加载->" + url)
                try {
                    if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        return false
                    } else if (url.startsWith("weixin://wap/pay?")) {//微信购买
                        // The package check avoids firing an ACTION_VIEW with no app to handle it.
                        // Either way, true is returned so the WebView never tries to open the app
                        // scheme.
                        if (PackageUtil.isApkInstalled(mContext, "com.tencent.mm")) {
                            startActivity(Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            })
                        } else {
                            showToast("请先安装微信再进行支付哦")
                        }
                        return true
                    } else if (url.startsWith("alipays://platformapi/startApp?")) { //支付宝购买
                        if (PackageUtil.isApkInstalled(mContext, "com.eg.android.AlipayGphone")) {
                            startActivity(Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            })
                        } else {
                            showToast("请先安装支付宝再进行支付哦")
                        }
                        return true
                    }
                } catch (e: Exception) {
                }


                // Every other URL, and any URL whose handling above threw, loads inside this same
                // WebView.
                view.loadUrl(url)
                return true
            }

            // This runs for every finished page, including reloads, so showContent may be called
            // many times.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                showContent()
            }

            override fun onLoadResource(view: WebView, url: String) {
                loadResource(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling aborts any load that hits an SSL error instead of proceeding.
                handler?.cancel()
            }
        }

    }

    // Called for every resource the page requests. It only logs the URL.
    protected fun loadResource(view: WebView, url: String) {
        logcom("页面加载->" + url)
    }

    override
    // Back steps through the WebView history first, and asks to close only when no history is
    // left.
    fun back() {
        if (web.canGoBack()) {
            web.goBack()
        } else {
            showCloseDialog()
        }
    }

    override
    fun onPause() {
        super.onPause()
        if (web != null) {
            web.onPause()
        }
    }

    override
    fun onResume() {
        super.onResume()
        if (web != null) {
            web.onResume()
        }
    }

    override
    fun onDestroy() {
        // The WebView is destroyed after super.onDestroy, and the floating menu is then hidden.
        super.onDestroy()
        if (web != null) {
            web.destroy()
        }
        mGameMenuView.show(mContext, false)
    }

    override fun setContentView() = R.layout.activity_game

    override fun gameStartSuc(data: H5GameStartBean?) {
        // A null result leaves mPlayRecordId unchanged.
        data?.let { mPlayRecordId = it.playRecordId }
    }

    override fun gameCloseSuc() {
        // Reached only after a successful close report for a non-CPL game.
        finish()
    }
}
