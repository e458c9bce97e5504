/*
 * Groups app entries into two lists, other apps and system apps, both empty by default.
 */
package com.app.miaoaiwan.common.bean

data class AllAppBean(
    var otherApp:List<AppInfoBean> = mutableListOf(),
    var systemApp:List<AppInfoBean> = mutableListOf()
)
