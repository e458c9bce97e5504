/*
 * Implements UpdateInfo by keeping each update field in a private nullable var, exposed through
 * overridden getters and setters. Most getters pass the stored value to defaultValue from
 * DefaultValue, along with a fallback: an empty string, 0.0 or version code 1. isForceUpdate
 * returns its field directly, so it yields null once null is set.
 */
package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue
import cn.obsarix.common_sdk.updater.UpdateInfo

class UpdateVersionBean : UpdateInfo, DefaultValue {
    private var myForceUpdate: Boolean? = false
    /**
     * Public and null by default, with no getter fallback unlike the other fields.
     */
    override var forceUpdateVersionCodes: LongArray? = null
    private var myApkName: String? = ""
    private var myApkSize: Double? = 0.0
    private var myDownLoadsUrl: String? = ""
    private var myUpdateMessage: CharSequence? = ""
    private var myVersionCode: Int? = 1
    private var myVersionName: String? = ""

    override fun getApkName(): String? = defaultValue(myApkName, "")
    override fun setApkName(apkName: String?) {
        this.myApkName = apkName
    }

    override fun isForceUpdate(): Boolean? = myForceUpdate
    override fun setForceUpdate(forceUpdate: Boolean?) {
        this.myForceUpdate = forceUpdate
    }


    override fun getApkSize(): Double? = defaultValue(myApkSize, 0.0)
    override fun setApkSize(apkSize: Double?) {
        this.myApkSize = apkSize
    }

    override fun getDownLoadsUrl(): String? = defaultValue(myDownLoadsUrl, "")
    override fun setDownLoadsUrl(downLoadsUrl: String?) {
        this.myDownLoadsUrl = downLoadsUrl
    }

    override fun getUpdateMessage(): CharSequence? = defaultValue(myUpdateMessage, "")
    override fun setUpdateMessage(updateMessage: CharSequence?) {
        this.myUpdateMessage = updateMessage
    }

    /**
     * The field also starts at 1, the same value passed here as the fallback.
     */
    override fun getVersionCode(): Int? =
        defaultValue(myVersionCode, 1)

    override fun setVersionCode(versionCode: Int?) {
        this.myVersionCode = versionCode
    }

    override fun getVersionName(): String? =
        defaultValue(myVersionName, "")


    override fun setVersionName(versionName: String?) {
        this.myVersionName = versionName
    }
}
