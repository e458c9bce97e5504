/*
 * Holds the process-wide ready flag for the ByteDance ad SDK (TTAdSdk) and hands out its
 * TTAdManager. init starts SDK setup. The flag turns true only in the asynchronous start success
 * callback, so get() must run after that callback or it throws; callers can check isInit() first.
 */
package com.app.miaoaiwan.common.ad.csj

import android.content.Context
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.logcom
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
object TTAdManagerHolder {
    /**
     * Stays false until start() reports success; a failure keeps it false, so a later init call
     * runs setup again.
     */
    private var sInit = false
    private val TAG = "TTAdManagerHolder"
    fun get(): TTAdManager {
        if (!sInit) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
        return TTAdSdk.getAdManager()
    }

    fun init(context: Context) {
        doInit(context)
    }

    fun isInit(): Boolean {
        return sInit
    }

    //step1:接入穿山甲广告sdk的初始化操作
    private fun doInit(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    logcom("穿山甲sdk异步初始化成功!")
                    sInit = true
                }

                override fun fail(code: Int, msg: String?) {
                    logcom("穿山甲sdk异步初始化失败!code:$code msg:$msg")
                }
            })
        }
    }

    private fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .useMediation(false) //开发者需要主动设置是否接入时使用
            .debug(UrlConstainer.SHOW_LOG)
            .build()
    }

}
