package com.app.miaoaiwan.tinker

/**
 * 构建常量：本包的 Tinker 补丁号（基础包为 0，补丁包递增）
 */
object BuildInfo {
    const val TINKER_ID = "0"
}
