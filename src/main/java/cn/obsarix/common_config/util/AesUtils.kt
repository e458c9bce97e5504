/*
 * Process-wide AES/CBC helper: init turns the key and IV text into key material once, and encrypt
 * and decrypt each build a fresh Cipher from that state, converting between UTF-8 text and
 * unwrapped Base64. Calling either before init throws IllegalStateException.
 */
package cn.obsarix.common_config.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 功能说明：请求参数加解密，AES/CBC/PKCS5Padding，密文为 Base64（不换行）
 *
 * The key's UTF-8 bytes are zero-padded to 16, 24 or 32 bytes (cut at 32) and the IV's to 16,
 * so any key and IV text given to init is usable.
 */
class AesUtils private constructor() {

    private var mKey: SecretKeySpec? = null
    private var mIv: IvParameterSpec? = null

    fun init(key: String, iv: String) {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        // For example a 20-byte key falls in the second branch and is padded with four zero bytes
        // to 24, and a 40-byte key is cut to its first 32.
        val keySize = when {
            keyBytes.size <= 16 -> 16
            keyBytes.size <= 24 -> 24
            else -> 32
        }
        mKey = SecretKeySpec(keyBytes.copyOf(keySize), "AES")
        mIv = IvParameterSpec(iv.toByteArray(Charsets.UTF_8).copyOf(16))
    }

    fun encrypt(content: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun decrypt(content: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP)), Charsets.UTF_8)

    private fun cipher(mode: Int): Cipher {
        val key = mKey ?: throw IllegalStateException("AesUtils.init has not been called")
        // A new Cipher on each call keeps concurrent calls from sharing cipher state.
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, key, mIv) }
    }

    companion object {
        private val sInstance by lazy { AesUtils() }

        @JvmStatic
        fun getInstance(): AesUtils = sInstance
    }
}
