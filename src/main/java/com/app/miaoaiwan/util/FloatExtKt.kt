package com.app.miaoaiwan.util

import java.math.BigDecimal

/**
 * Rounds half up to count decimals, e.g. 1.25f.savaBit(1) = 1.3f.
 */
fun Float.savaBit(count: Int) : Float {
   return BigDecimal(this.toDouble()).setScale(count, BigDecimal.ROUND_HALF_UP).toFloat()
}
