/*
 * Holds one lifecycle action string, empty by default.
 */
package com.app.miaoaiwan.common.ad.callback

data class AdLifecycle(
    var action: String = ""
)
