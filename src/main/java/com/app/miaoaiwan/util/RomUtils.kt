/*
 * Detects OriginOS by reading a vivo system property.
 */
package com.app.miaoaiwan.util

/**
 * vivo OriginOS 判断（blankj 的 RomUtils 只认 vivo 品牌，认不出系统版本）
 */
object RomUtils {

    fun isOriginOs(): Boolean {
        return getSystemProperty("ro.vivo.os.build.display.id")?.contains("OriginOS", true) == true
    }

    private fun getSystemProperty(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            // The static get is called through reflection with a null receiver. Any failure gives
            // null, which makes isOriginOs return false.
            clazz.getMethod("get", String::class.java).invoke(null, key) as? String
        } catch (e: Exception) {
            null
        }
    }
}
