/*
 * Formats an Int with a DecimalFormat pattern, e.g. "00" turns 5 into "05".
 */
package com.app.miaoaiwan.util

import java.text.DecimalFormat

fun Int.addBit(pattern:String):String{
    return DecimalFormat(pattern).format(this)
}
