/*
 * Wraps a single Popup of task-check result fields. The popup and every field have defaults, so an
 * absent value becomes an empty string or zero.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaResultCheckBean(
    val popup: Popup = Popup()
) {
    data class Popup(
        val buttonName: String = "",
        val sdkType: Int = 0,
        val subStatus: Int = 0,
        val taskId: Int = 0,
        val taskPrice: String = "",
        val taskType: Int = 0,
        val title: String = "",
        val type: Int = 0,
        val verifyRefuseReason: String = ""
    )
}
