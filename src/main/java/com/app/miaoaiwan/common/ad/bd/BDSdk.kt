/*
 * Initializes the Baidu ad SDK. The config is built from the app name, Baidu and WeChat ids,
 * download-dialog settings and a debug flag. The success and failure callbacks only log a line.
 * Permission to read the device id is granted before config.init starts the SDK.
 */
package com.app.miaoaiwan.common.ad.bd

import android.content.Context

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

object BDSdk {

    fun init(context: Context) {
        // build(context) only creates the config. Nothing starts until config.init is called
        // below.
        val config: BDAdConfig = BDAdConfig.Builder()
            .setAppName(context.getString(R.string.app_name))
            .setAppsid("YOUR_BD_APPSID")  // appsid是百度联盟为app分配的标识(appsid)
            .setDialogParams( //使用自定义参数
                BDDialogParams.Builder()
                    .setDlDialogType(0) // 设置下载类广告的弹窗类型
                    .setDlDialogAnimStyle(0) // 设置下载类广告的弹窗动画
                    .build()
            )
            .setDebug(UrlConstainer.SHOW_LOG)
            .setWXAppid("YOUR_WX_APP_ID")
            .setBDAdInitListener( //初始化回调
                object : BDAdConfig.BDAdInitListener {
                    override fun success() {
                        logcom("baidu sdk初始化成功")
                    }

                    override fun fail() {
                        logcom("baidu sdk初始化失败")
                    }
                }
            ).build(context)
        // This is set before config.init, so it is already in place when the SDK starts.
        MobadsPermissionSettings.setPermissionReadDeviceID(true) // 允许SDK读取设备ID信息
        config.init()


    }
}
