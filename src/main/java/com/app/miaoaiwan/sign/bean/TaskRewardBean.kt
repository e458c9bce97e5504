/*
 * Read-only reward holder whose four string getters each return defaultValue(field, "") rather
 * than the backing field, passing the empty string as the second argument.
 */
package com.app.miaoaiwan.sign.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class TaskRewardBean : DefaultValue {
    val balance: String = ""
        get() = defaultValue(field, "")

    val reward: String = ""
        get() = defaultValue(field, "")

    val isUpdate: String = ""
        get() = defaultValue(field, "")

    val tokenLevel: String = ""
        get() = defaultValue(field, "")

}
