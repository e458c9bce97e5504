package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

/**
 * Fields stay private; every read goes through a getter, which passes the value to defaultValue
 * with an empty-string fallback.
 */
class LoginBean : DefaultValue {
    private val token: String = ""
    private val userId: String = ""
    private val inviteCode: String = ""
    private val invite: String = ""


    fun getToken(): String {
        return defaultValue(token, "")
    }

    fun getUserId(): String {
        return defaultValue(userId, "")
    }

    fun getInviteCode(): String {
        return defaultValue(inviteCode, "")
    }

    fun getInvite(): String {
        return defaultValue(invite, "")
    }
}
