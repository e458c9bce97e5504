/*
 * Holds the fields of a sign check as read-only strings that start as empty. Every getter returns
 * defaultValue(field, "") from DefaultValue instead of the raw backing field, so all reads go
 * through that helper.
 */
package com.app.miaoaiwan.sign.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class CheckSignBean : DefaultValue{
    /**
     * The same defaultValue getter pattern is repeated for all nine fields of this class.
     */
    val status : String = ""
        get() = defaultValue(field,"")

    val reward : String = ""
        get() = defaultValue(field,"")

    val tokenLevel : String = ""
        get() = defaultValue(field,"")

    val type : String = ""
        get() = defaultValue(field,"")


    val tokenLevelName : String = ""
        get() = defaultValue(field,"")

    val statusName : String = ""
        get() = defaultValue(field,"")


    val difference : String = ""
        get() = defaultValue(field,"")


    val taskLevel : String = ""
        get() = defaultValue(field,"")


    val taskLevelName : String = ""
        get() = defaultValue(field,"")
}
