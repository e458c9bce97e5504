/*
 * Holds a code whose getter passes the stored value through defaultValue with an empty-string
 * fallback.
 */
package com.app.miaoaiwan.common.event

import cn.obsarix.common_config.net.bean.DefaultValue

class HotPatchEvent(code: String?) : DefaultValue {

    var code: String? = code
        get() = defaultValue(field, "")
}
