/*
 * Looks up strings and colors by resource id through the application-wide context from
 * BaseApplication.
 */
package cn.obsarix.common_config.util

import cn.obsarix.common_config.base.BaseApplication

object ResourceUtil {
    fun getString(resId: Int): String = BaseApplication.context.resources.getString(resId)

    fun getColor(resId: Int) = BaseApplication.context.resources.getColor(resId)
}
