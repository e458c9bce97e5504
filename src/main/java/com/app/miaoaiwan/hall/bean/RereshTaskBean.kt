/*
 * Holds one task ID, read back with an empty-string fallback.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class RereshTaskBean : DefaultValue {
    //申请任务ID
    val taskId: String = ""
    get() {
        return defaultValue(field, "")
    }
}
