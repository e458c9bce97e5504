/*
 * Holds one app's name, package, system flag and install and update times, all as strings. The
 * constructor arguments are copied into properties. Each property's getter passes the stored value
 * and an empty-string fallback through defaultValue.
 */
package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class AppInfoBean(
    app_name: String?,
    app_package: String?,
    app_system: String?,
    install_time: String?,
    update_time: String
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
     * Runs after the property initializers above, so the constructor arguments replace the empty
     * defaults.
     */
    init {
        this.packageTitle = app_name
        this.packageName = app_package
        this.isSystem = app_system
        this.firstInstallTime = install_time
        this.lastUpdateTime = update_time
    }
}
