/*
 * Holds a list of reasons, empty by default, and a remark.
 */
package com.app.miaoaiwan.cpa.bean

data class GiveUpReasonBean(
    val giveUpReason: List<GiveUpReason> = listOf(),

    val remark: String = ""
) {

    /**
     * Only isSelect is mutable, so a reason's selection can change in place.
     */
    data class GiveUpReason(
        val giveUpId: String = "",
        var isSelect: Boolean = false,
        val giveUpReason: String = ""
    )
}
