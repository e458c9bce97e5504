package com.app.miaoaiwan.my.bean

import cn.obsarix.common_config.net.bean.DefaultValue

/**
 * Reads of weixin go through defaultValue instead of returning the field directly.
 */
class ApplyDarenBean:DefaultValue {
    // Falls back to "" when the parsed value is missing
    val weixin: String = ""
        get() = defaultValue(field, "")
}
