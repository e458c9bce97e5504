package com.app.miaoaiwan.util

import android.content.res.Resources
import java.math.BigDecimal

/**
 * Rounds half up to count decimals, e.g. 1.25f.savaBit(1) = 1.3f.
 */
fun Float.savaBit(count: Int) : Float {
   return BigDecimal(this.toDouble()).setScale(count, BigDecimal.ROUND_HALF_UP).toFloat()
}

/**
 * dp 转 px，e.g. 25f.getDp() on a 3x screen = 75f.
 */
fun Float.getDp(): Float {
    return this * Resources.getSystem().displayMetrics.density
}
