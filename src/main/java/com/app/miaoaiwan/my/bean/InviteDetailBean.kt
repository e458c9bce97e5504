/*
 * Models one page of invite records, with paging numbers and the invited users, and reads every
 * value through DefaultValue's defaultValue with a fallback.
 */
package com.app.miaoaiwan.my.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class InviteDetailBean : DefaultValue {

    // Getters fall back to the given default when the parsed value is missing
    val list: List<Detail> = listOf()
        get() = defaultValue(field, listOf())
    /**
     * The fields are typed Int?, but each getter passes 0 as the fallback.
     */
    val page: Int? = 0
        get() = defaultValue(field, 0)
    val size: Int? = 0
        get() = defaultValue(field, 0)
    val total: Int? = 0
        get() = defaultValue(field, 0)

    class Detail : DefaultValue {

        // inviteTime and reward fall back to the string "0" rather than an empty string.
        val inviteTime: String = "0"
            get() = defaultValue(field, "0")
        val headimgUrl: String = ""
            get() = defaultValue(field, "")
        val nickname: String = ""
            get() = defaultValue(field, "")
        val userId: String = ""
            get() = defaultValue(field, "")
        val reward: String = "0"
            get() = defaultValue(field, "0")
    }
}
