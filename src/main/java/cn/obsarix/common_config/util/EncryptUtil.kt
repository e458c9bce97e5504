/*
 * Hashes UTF-8 text with MD5 and writes each digest byte as two lowercase hex digits.
 */
package cn.obsarix.common_config.util

import java.security.MessageDigest

object EncryptUtil {

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制
     */
    fun encryptMD5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
