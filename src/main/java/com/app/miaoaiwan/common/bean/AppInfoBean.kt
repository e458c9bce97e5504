package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

/**
 * Constructor values pass through the backing fields, so every read still goes through the
 * defaultValue getter.
 */
class AppInfoBean(
    packageTitle: String?,
    packageName: String?,
    isSystem: String?,
    firstInstallTime: String?,
    lastUpdateTime: String
) : DefaultValue {
    var packageTitle: String? = ""
        get() = defaultValue(field, "")

    var packageName: String? = ""
        get() = defaultValue(field, "")

    var isSystem:String? = ""
        get() = defaultValue(field, "")

    var firstInstallTime:String? = ""
        get() = defaultValue(field, "")

    var lastUpdateTime:String = ""
        get() = defaultValue(field, "")

    /**
     * Runs after the "" property initializers above, so these assignments win.
     */
    init {
        this.packageTitle = packageTitle
        this.packageName = packageName
        this.isSystem = isSystem
        this.firstInstallTime = firstInstallTime
        this.lastUpdateTime = lastUpdateTime
    }
}
