/*
 * Converts dp to pixels; for example 10.3 dp at density 1.5 is 15.45, plus 0.5 gives 15.95,
 * truncated to 15.
 */
package cn.obsarix.common_config.util

import android.content.Context

object UiUtils {

    /**
     * dp 转 px，四舍五入
     */
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
