/*
 * Wraps a list of HomeData.Task entries, and its getter falls back to an empty list.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue
import com.app.miaoaiwan.home.bean.HomeData

class TaskListBean : DefaultValue {
    val list: List<HomeData.Task> = emptyList()
        get() {
            return defaultValue(field, emptyList())
        }
}
