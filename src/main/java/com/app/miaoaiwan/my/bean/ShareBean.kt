package com.app.miaoaiwan.my.bean

/**
 * @description： 分享实体类
 */
data class ShareBean(
    val icon: Any = "",
    val name: String = ""
)
