/*
 * One dialog element's text, size, color and click action; empty or zero values keep the layout's
 * own.
 */
package com.app.miaoaiwan.common.helper.dialog

data class ElementBean (
    val text: String = "",
    val textSize: Float = 0f,
    val textColor : Int = 0,
    val clickListener: DialogClickListener? = null

)
