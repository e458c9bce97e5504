/*
 * Holds mutable task state: sign-up flag, app and link locations, required play duration and a
 * commit flag, all writable after construction.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaTaskInfo(
    var isSignUp: Boolean = false,
    var apkName: String = "",
    var h5Link: String = "",
    var apkPath: String = "",
    var packageName: String = "",
    var needPlayDuration: Long = 0,
    var needCommit: Boolean = false,
    var taskType: String = "1"
)
