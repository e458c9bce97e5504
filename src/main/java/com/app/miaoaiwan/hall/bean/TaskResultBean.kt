/*
 * Carries one audit time limit string, read back with an empty-string fallback.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class TaskResultBean :DefaultValue{
    val auditLimitTime :String = ""
        get() {
            return defaultValue(field,"")
        }
}
