/*
 * Holds one contact's name, phone and note. Each getter passes the stored value and an
 * empty-string fallback through defaultValue.
 */
package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class ContactBean : DefaultValue {
    var name: String? = ""
        get() = defaultValue(field, "")

    var phone: String? = ""
        get() = defaultValue(field, "")

    var note: String? = ""
        get() = defaultValue(field, "")
}
