/*
 * Converts dp to whole pixels using the system display density.
 */
package com.app.miaoaiwan.util

import android.content.res.Resources

object CommonTool {

    /** dp 转 px，四舍五入 */
    fun dip2px(dpValue: Float): Int {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
