/*
 * Describes one available update through nullable accessor pairs, so any field may be unset and
 * each reader picks its own fallback.
 */
package cn.obsarix.common_sdk.updater

/**
 * 功能说明：版本更新信息，由接口数据实现
 */
interface UpdateInfo {

    /**
     * 需要强制更新的版本号
     */
    var forceUpdateVersionCodes: LongArray?

    fun getApkName(): String?
    fun setApkName(apkName: String?)

    /**
     * Null here is distinct from false, and callers decide which it means.
     */
    fun isForceUpdate(): Boolean?
    fun setForceUpdate(forceUpdate: Boolean?)

    fun getApkSize(): Double?
    fun setApkSize(apkSize: Double?)

    fun getDownLoadsUrl(): String?
    fun setDownLoadsUrl(downLoadsUrl: String?)

    fun getUpdateMessage(): CharSequence?
    fun setUpdateMessage(updateMessage: CharSequence?)

    fun getVersionCode(): Int?
    fun setVersionCode(versionCode: Int?)

    fun getVersionName(): String?
    fun setVersionName(versionName: String?)
}
