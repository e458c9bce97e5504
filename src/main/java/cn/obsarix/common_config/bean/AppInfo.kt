/*
 * Holds basic details of an installed app. Each getter passes its stored value and a fallback of
 * "", 0 or 0L to defaultValue from DefaultValue, including the non-null lastUpdateTime.
 */
package cn.obsarix.common_config.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class AppInfo(
        appName: String?,

        packageName: String?,

        versionName: String?,

        versionCode: Int?,

        firstInstallTime: Long?,

        lastUpdateTime: Long) : DefaultValue {

    var appName: String? = appName
        get() = defaultValue(field, "")
    var packageName: String? = packageName
        get() = defaultValue(field, "")
    var versionName: String? = versionName
        get() = defaultValue(field, "")
    var versionCode: Int? = versionCode
        get() = defaultValue(field, 0)
    var firstInstallTime: Long? = firstInstallTime
        get() = defaultValue(field, 0L)
    var lastUpdateTime: Long = lastUpdateTime
        get() = defaultValue(field, 0L)
}
