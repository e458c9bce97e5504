/*
 * Shows a full-screen splash ad on launch and closes once the ad ends or fails. initContent turns
 * on full screen and calls iniAd. iniAd asks LoadAdView for a SPLASH_VIDEO ad in splash_container,
 * with a 5000 ms timeout. It also queues a backup MSG_GO_MAIN message that finishes the screen
 * only while iv_splash is still visible. Once the ad shows, iv_splash is hidden and the queued
 * message is dropped, so from then on only adDismiss or adFail close the screen.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.WindowManager
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.WeakHandler
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.gone
import kotlinx.android.synthetic.main.activity_splash.*

/**
 * 启动后的广告页面展示
 **/
class AdActivity : BaseMvpNoTitleActivity(), WeakHandler.IHandler {

    companion object {

        /**
         * Adds no extras; the activity needs no input.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initContent() {
        // 隐藏状态栏
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        iniAd()

    }

    override fun setContentView(): Int {
        return R.layout.activity_splash
    }

    private val MSG_GO_MAIN = 1

    // 广告加载超时时间（毫秒）
    private val AD_TIME_OUT = 5000

    // Posts the backup message back to handleMsg.
    private var mHandler: WeakHandler? = WeakHandler(this)

    override fun handleMsg(msg: Message) {
        when (msg.what) {
            MSG_GO_MAIN -> {
                // The check stops the backup from closing the screen after the ad has hidden the
                // logo.
                if (iv_splash.visibility != View.GONE) {
                    enter()
                }
            }
        }
    }

    private val adLoadView: LoadAdView by lazy { LoadAdView(this) }

    private fun enter() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Both numbers are 0, so closing plays no exit animation; every path that finishes (enter,
        // back) goes through here.
        overridePendingTransition(0, 0)
    }

    private fun iniAd() {
        // The backup delay below is AD_TIME_OUT * 2, which is 5000 * 2 = 10000 ms. So if
        // LoadAdView never calls back, the screen still closes after about 10 s.
        adLoadView.getAdNew(AdType.SPLASH_VIDEO, "0", "0", false, object : LoadAdView.StateListener {

            override fun adLoaded(value: Long?) {
                super.adLoaded(value)
            }

            override fun adShowed() {
                super.adShowed()
                //展示先隐藏logo背景
                iv_splash.gone()
                // Drops the pending backup message so a long ad is not cut off after 10 s.
                mHandler?.removeCallbacksAndMessages(null)
            }

            override fun adDismiss() {
                enter()
            }

            override fun adFail() {
                enter()
            }

        }, splash_container, AD_TIME_OUT)

        //给handler添加一个保险
        mHandler?.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT * 2.toLong())

    }
}
