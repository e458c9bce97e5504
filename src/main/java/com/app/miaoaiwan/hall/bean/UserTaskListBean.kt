/*
 * Wraps a list of HomeData.UserTask entries, and its getter falls back to an empty list.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue
import com.app.miaoaiwan.home.bean.HomeData

class UserTaskListBean : DefaultValue {
    val list: List<HomeData.UserTask> = emptyList()
        get() {
            return defaultValue(field, emptyList())
        }
}
