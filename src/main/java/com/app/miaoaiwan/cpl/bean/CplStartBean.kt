/*
 * Carries a single task record identifier, defaulting to an empty string.
 */
package com.app.miaoaiwan.cpl.bean

data class CplStartBean(
    val taskRecordId:String =""
)
