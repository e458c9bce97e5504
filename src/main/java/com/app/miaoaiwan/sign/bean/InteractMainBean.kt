/*
 * Holds display strings, an icon, a scheme and nested ad counters for one item; every property
 * defaults to empty or zero, so an instance can be built without arguments.
 */
package com.app.miaoaiwan.sign.bean

data class InteractMainBean(
    val adData: AdData = AdData(),
    val desc: String = "",
    val icon: String = "",
    val remark: String = "",
    val subtitle: String = "",
    val buttonName: String = "",
    val label: String = "",
    val toast: String = "",
    val scheme: String = "",
    val title: String = ""
){

    /**
     * isFinished is stored as an Int rather than a Boolean, so its default is 0.
     */
    data class AdData(
        val baseCount: Int = 0,
        val isFinished: Int = 0,
        val location: String = "",
        val sourceId: String = "",
        val viewCount: Int = 0
    )
}
