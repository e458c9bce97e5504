/*
 * Runs the launch screen: it may show a splash ad, makes sure the privacy dialog has been
 * accepted, starts the analytics, crash and X5 web SDKs, and then routes to the guide, login or
 * main screen. Control starts in initContent, goes through iniAd, and always ends in enter, which
 * is reached directly, from ad callbacks, or from a delayed handler message. enter cancels any
 * pending handler messages first, so the fallback timer cannot fire a second time after the ad
 * path has already called it. A StopEvent posted on the EventBus can also cancel that timer.
 */
package com.app.miaoaiwan.common.activity

import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.StopEvent
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.WeakHandler
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.getCurrentProcessName1
import com.app.miaoaiwan.util.logcom
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.activity_splash.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动页
 */
class SplashActivity : BaseMvpNoTitleActivity(), WeakHandler.IHandler {

    /**
     * Delivers delayed messages back to handleMsg; all pending messages are cleared in enter,
     * onDestroy and on a StopEvent.
     */
    private var mHandler: WeakHandler? = WeakHandler(this)

    private val MSG_GO_MAIN = 1


    /**
     * Ad display time in milliseconds; the fallback timer uses twice this, so 10,000 ms.
     */
    private val AD_TIME_OUT: Int = 5 * 1000

    private var mHasLoaded: Boolean = false


    /**
     * Read as a millisecond timestamp in iniAd, and checked only for emptiness in judgeIsFirstIn.
     */
    private var mToken by UserPref("pref_token", "")
    private var isFirstIn by ConfigPref(Constants.IS_FIRST_IN, true)

    /**
     * Becomes true only when the user accepts the privacy dialog, and it gates both the ad and the
     * SDK setup.
     */
    private var hasShowPrivate by ConfigPref(Constants.PRIVATE_DIALOG, false)

    private val adLoadView: LoadAdView by lazy {
        LoadAdView(this)
    }

    override fun back() {}

    override fun initContent() {
        // Quits when the launcher only brings an existing task forward, so the flow does not run
        // again on top of it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        iniAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StopEvent) {

        // Only a StopEvent whose code is true cancels the pending fallback timer.
        if (!event.code) {
            return
        }
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun setContentView(): Int = R.layout.activity_splash

    override fun handleMsg(msg: Message) {
        if (msg.what == MSG_GO_MAIN) {
            // A shown ad hides iv_splash, so once an ad is on screen the timeout skips enter and
            // waits for the ad's own dismiss callback.
            if (this.iv_splash.visibility != View.GONE) {
                enter()
            }
        }
    }


    fun enter() {


        mHandler?.removeCallbacksAndMessages(null)

        // Until the dialog is accepted, no ad-platform or SDK init runs; the splash views are
        // hidden so the dialog shows alone.
        if (!hasShowPrivate) {
            iv_splash.gone()
            ll_container_parent.gone()
            val dialog: AlertDialog? = SimpleDialogUtil.create(
                mContext,
                null,
                null,
                null,
                null,
                R.layout.dialog_private_info,
                null,
                false
            )
            val privateProtocolView: TextView? =
                dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_private_protocol)
            val userProtocolView: TextView? = dialog?.getView<TextView>(R.id.tv_user_protocol)
            val bt2View: TextView? = dialog?.getView<TextView>(R.id.bt2)
            val bt1View: TextView? = dialog?.getView<TextView>(R.id.bt1)
            privateProtocolView?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    CommonTitleWebviewActivity.start(
                        mContext,
                        UrlConstainer.h5Url + "miao_privacy.html"
                    )
                }
            })
            userProtocolView?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    CommonTitleWebviewActivity.start(
                        mContext,
                        UrlConstainer.h5Url + "miao_agreement.html"
                    )
                }
            })
            bt2View?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Declining exits the app, so the flag stays false and the dialog returns on
                    // the next launch.
                    ActivityUtil.appExit(mContext)
                }
            })
            bt1View?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dialog?.dismiss()
                    // The flag is saved before init, so SDK setup and routing run only after
                    // consent.
                    hasShowPrivate = true
                    AdPlatformFactory.init(application)
                    initSdk()
                    judgeIsFirstIn()
                }
            })
            dialog?.show()
        } else {
            initSdk()
            judgeIsFirstIn()
        }
    }

    /**
     * Sets up the crash and analytics SDKs, with logging switched by the same SHOW_LOG flag, and
     * finishes with the X5 web core.
     */
    fun initSdk() {
        CrashReport.initCrashReport(
            application,
            "YOUR_BUGLY_APP_ID",
            UrlConstainer.SHOW_LOG
        )

        UMConfigure.setLogEnabled(UrlConstainer.SHOW_LOG)

        UMConfigure.init(
            application, "YOUR_UMENG_APP_KEY", Constants.CHANNEL_NUMBER,
            UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET"
        )

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        initX5()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 加载开屏广告
     */
    private fun iniAd() {
        if (hasShowPrivate) {
            AdPlatformFactory.init(application)
            // Worked example: a token 172,800,000 ms old, which is two days, fails the check, so
            // no ad loads and control drops to enter; a non-numeric token would make toLong throw.
            if (TextUtils.isEmpty(mToken) || System.currentTimeMillis() - mToken.toLong() >= 2 * 24 * 60 * 60 * 1000L
            ) {
            } else {
                adLoadView.getAdNew(
                    AdType.SPLASH_VIDEO, location = "0", configId = "0", needLogin = true,
                    stateListener = object : LoadAdView.StateListener {
                        override fun adShowed() {
                            super.adShowed()
                            iv_splash.gone()
                        }

                        override fun adDismiss() {
                            enter()
                        }

                        override fun adFail() {
                            enter()
                        }
                    },
                    viewContainer = splash_container, adTime = AD_TIME_OUT
                )
                // Fallback in case neither adDismiss nor adFail arrives within 10 s.
                mHandler?.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT.toLong() * 2)
                return
            }
        }
        enter()
    }


    /**
     * 初始化腾讯X5内核
     */
    private fun initX5() {

        // Android 9 and later do not let two processes share one WebView data directory, so
        // non-main processes get their own suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = PackageUtil.getCurrentProcessName1(application)
            if (!PackageUtil.isMainProcess(application)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        //x5内核初始化接口
        val map: MutableMap<String, Any> = LinkedHashMap()
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)
        QbSdk.initTbsSettings(map)
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {

            override fun onCoreInitFinished() {
                logcom("chromium:onCoreInitFinished: ")
            }

            override fun onViewInitFinished(p0: Boolean) {
                logcom("chromium:onViewInitFinished: $p0")
            }
        })
    }


    private fun judgeIsFirstIn() {

        // Routing order: a first launch goes to the guide, otherwise an empty token goes to login
        // and any other token goes to the main screen.
        if (!isFirstIn) {
            if (TextUtils.isEmpty(mToken)) {
                finishAndStartActivity(LoginActivity::class.java)
            }else{
                finishAndStartActivity(MainActivity::class.java)
            }
        } else {
            finishAndStartActivity(GuideActivity::class.java)
        }

    }
}
