/*
 * Sets up the GDT, CSJ, KS and Baidu ad SDKs and builds the matching IAdProcess for a platform
 * code. init hands each SDK its setup call in turn. Start results arrive through callbacks that
 * only write a log line, so init returns without waiting and reports nothing to its caller.
 * getAdPlatformInstance maps AdPlatformType codes to one processor class each.
 */
package com.app.miaoaiwan.common.ad

import android.content.Context

import com.app.miaoaiwan.common.ad.bd.BDSdk
import com.app.miaoaiwan.common.ad.bd.BdAdProcess
import com.app.miaoaiwan.common.ad.csj.CsjAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.common.ad.gdt.GdtAdProcess
import com.app.miaoaiwan.common.ad.ks.KsAdProcess
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.logcom
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk

object AdPlatformFactory {


    fun init(context: Context) {
        //csj
        TTAdManagerHolder.init(context)
        //gdt
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID")
        // GDT is set up with initWithoutStart and then started separately. Its outcome arrives
        // here asynchronously.
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                logcom("gdt_start_onSuccess")
            }

            override fun onStartFailed(p0: Exception?) {
                logcom("gdt_start_onFail:p0:" + p0)
            }

        })
        //ks

        KsAdSDK.init(
            context,
            SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .showNotification(true)
                .debug(UrlConstainer.SHOW_LOG)
                .setStartCallback(object : KsInitCallback {
                    override fun onSuccess() {
                        logcom("ks_start_onSuccess")
                    }

                    override fun onFail(code: Int, msg: String?) {
                        logcom("ks_start_onFail:code:" + code + " msg:" + msg)
                    }
                })
                .build()
        )
        // KsAdSDK.start runs after init has received the built config.
        KsAdSDK.start()

        //bd
        BDSdk.init(context)
    }

    /**
     * Builds a new processor on every call. A code outside 1 to 4, such as 0 or 5, matches no
     * branch and returns null, so callers must handle null.
     */
    fun getAdPlatformInstance(platformType: Int): IAdProcess? {
        var iAdProcess: IAdProcess? = null
        when (platformType) {
            AdPlatformType.GDT -> iAdProcess = GdtAdProcess()
            AdPlatformType.CSJ -> iAdProcess = CsjAdProcess()
            AdPlatformType.KS -> iAdProcess = KsAdProcess()
            AdPlatformType.BD -> iAdProcess = BdAdProcess()
        }
        return iAdProcess
    }

}
