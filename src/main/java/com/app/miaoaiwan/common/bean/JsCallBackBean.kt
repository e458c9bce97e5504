/*
 * A generic result envelope with a code, a message and a payload of type T; the payload is null by
 * default.
 */
package com.app.miaoaiwan.common.bean

data class JsCallBackBean<T>(
    var code: Int? = 0,
    var msg: String? = "",
    var data: T? = null
)
