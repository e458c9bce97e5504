/*
 * Holds one keep-task record's fields; every parameter has a default, so an instance can be built
 * with no arguments.
 */
package com.app.miaoaiwan.common.widget.sign.bean

/**
 * downloadFlag, downloadUrl, recordId and subStatus are var and can change after construction; the
 * other fields are fixed.
 */
data class SignKeepTaskBean(
    val taskId: String = "",
    var downloadFlag: Boolean = false,
    val appId: String = "",
    val itemId: String = "",
    val taskTitle: String = "",
    val taskType: String = "",
    val onday: String = "",
    val needDuration: Long = 0L,
    var downloadUrl: String = "",
    val downloadType: String = "",
    val itemType: String = "",
    val appIcon: String = "",
    val packageName: String = "",
    var recordId: String = "",
    val status: String = "",
    val appType: String = "",
    val appletId: String = "",
    val appletPath: String = "",
    var subStatus: Int = 0,
    )
