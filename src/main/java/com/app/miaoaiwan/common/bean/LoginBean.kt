package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

/**
 * Every read goes through the property getter, which passes the value to defaultValue with an
 * empty-string fallback.
 */
class LoginBean : DefaultValue {
    val token: String = ""
        get() = defaultValue(field, "")

    val userId: String = ""
        get() = defaultValue(field, "")

    val inviteCode: String = ""
        get() = defaultValue(field, "")

    val invite: String = ""
        get() = defaultValue(field, "")
}
