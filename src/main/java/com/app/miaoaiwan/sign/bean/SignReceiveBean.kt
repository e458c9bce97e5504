/*
 * Result of claiming a sign-in reward: three strings whose getters each pass their value and an
 * empty fallback through defaultValue.
 */
package com.app.miaoaiwan.sign.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class SignReceiveBean : DefaultValue {

    val reward :String =""
        get() = defaultValue(field , "")

    val signDays: String = ""
        get() = defaultValue(field , "")

    val tokenLevel :String = ""
        get() = defaultValue(field , "")
}
