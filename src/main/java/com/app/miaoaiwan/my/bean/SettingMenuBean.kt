package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.home.bean.MenuExtendData

/**
 * @description： 我的功能列表/设置列表菜单实体类
 */
data class SettingMenuBean(
    val type: String = "",
    val name: String = "",
    val icon: Any = "",
    var count: String = "",
    var link: String = "",
    val extendData: MenuExtendData = MenuExtendData(),
    val packageName: String = "",
    val commandWord: String = ""
)
