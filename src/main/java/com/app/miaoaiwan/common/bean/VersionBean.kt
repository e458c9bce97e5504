/*
 * Holds version-check data; isForcedUpdate defaults to 1, which its comment marks as a forced
 * upgrade.
 */
package com.app.miaoaiwan.common.bean

class VersionBean(
    val versionDesc: String = "",
    var apkUrl: String = "",//下载地址
    var isForcedUpdate: Int = 1,//1强制升级，0可选升级
    var latestVersionStr: String = "",//版本号
    var latestVersionCode: String = ""
)
