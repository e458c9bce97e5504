/*
 * Converts a Float to BigDecimal and calls setScale with half-up rounding.
 */
package com.app.miaoaiwan.util

import java.math.BigDecimal

object NumberUtil {

    fun savaBit(targetNumber: Float,count : Int){
        val bigDecimal = BigDecimal(targetNumber.toDouble())
        bigDecimal.setScale(count,BigDecimal.ROUND_HALF_UP)
    }
}
