/*
 * Reads device identifiers and traits for a device fingerprint. Each phone, WiFi and MAC reader
 * catches exceptions and returns "" instead, and the storage readers return 0. getDeviceId hashes
 * ANDROID_ID together with Build fields, while getDeviceId2 mixes in a random UUID. saveDeviceID
 * and readDeviceID keep an id in a file on external storage.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager

import cn.obsarix.common_config.base.BaseApplication

import java.io.File
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.UUID

/**
 * 设备指纹：IMEI/MEID、SIM、WiFi、MAC、root/模拟器、存储大小，以及跨安装保存的设备 id
 */
object DeviceInfoUtil {

    /**
     * Returns null when the service is not available.
     */
    private fun telephony(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /** 读不到（无权限、Android 10 以上）时返回空串 */
    fun getIMEI(context: Context): String = readPhoneId { telephony(context)?.getImei(0) }

    fun getIMEI2(context: Context): String = readPhoneId { telephony(context)?.getImei(1) }

    fun getMEID(context: Context): String = readPhoneId { telephony(context)?.meid }

    fun getSubscriberId(context: Context): String = readPhoneId { telephony(context)?.subscriberId }

    /**
     * Both a null result and any exception, such as a SecurityException from a missing permission,
     * become "".
     */
    private fun readPhoneId(block: () -> String?): String {
        return try {
            block() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** 是否插了可用的 SIM 卡 */
    fun checkSim(context: Context): Boolean {
        // Returns false when there is no TelephonyManager, as well as for any state other than
        // ready.
        return telephony(context)?.simState == TelephonyManager.SIM_STATE_READY
    }

    /** 当前连接 WiFi 的 BSSID，未连接时为空串 */
    fun getWIFIName(context: Context): String {
        // The service is taken from the application context.
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return try {
            wifi?.connectionInfo?.bssid ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun checkWifiIsEnable(): Boolean {
        // This reads BaseApplication.context instead of taking a Context parameter.
        val wifi = BaseApplication.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifi?.isWifiEnabled == true
    }

    fun getMacFromHardware(): String {
        return try {
            // The interface is matched by the name wlan0, ignoring case.
            val wlan = NetworkInterface.getNetworkInterfaces()?.toList()
                ?.firstOrNull { it.name.equals("wlan0", true) }
            // Each of the address bytes becomes a two-digit uppercase hex pair, and the pairs are
            // joined by colons. A missing interface or a null address gives "".
            wlan?.hardwareAddress?.joinToString(":") { String.format("%02X", it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun isRoot(): Boolean {
        // The result is true if any one of these su paths exists, or if the build tags contain
        // test-keys.
        val paths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su")
        return paths.any { File(it).exists() } || Build.TAGS?.contains("test-keys") == true
    }

    fun isEmulator(): Boolean {
        // The result is true as soon as any single Build field check matches.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
                Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
                Build.PRODUCT.contains("sdk")
    }

    /** 外部存储总大小，字节 */
    fun getSDTotalSize(): Long {
        return try {
            // Any failure, for example an unreadable path, gives 0.
            StatFs(Environment.getExternalStorageDirectory().path).totalBytes
        } catch (e: Exception) {
            0L
        }
    }

    /** 外部存储可用大小，字节 */
    fun getSdAvaliableSize(): Long {
        return try {
            StatFs(Environment.getExternalStorageDirectory().path).availableBytes
        } catch (e: Exception) {
            0L
        }
    }

    /** 由 ANDROID_ID 与机型信息算出的设备 id（32 位 md5） */
    fun getDeviceId(context: Context): String {
        // A null ANDROID_ID becomes "", and the hash then covers only the Build fields.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // The result is 32 lowercase hex characters.
        return getMD5(androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT, false)
    }

    /** getDeviceId 撞上通用值时的替代：随机 UUID 的 md5 */
    fun getDeviceId2(context: Context): String {
        // The UUID is new on every call, so each call returns a different id; it has to be saved
        // to be reused.
        return getMD5(UUID.randomUUID().toString() + getDeviceId(context), false)
    }

    /** 设备 id 另存在外部存储，卸载重装后仍可读回 */
    private fun deviceIdFile(): File = File(Environment.getExternalStorageDirectory(), ".miaoaiwan/device_id")

    fun readDeviceID(context: Context): String {
        return try {
            // The text read from the file is trimmed. A missing file or a read error gives "".
            deviceIdFile().takeIf { it.exists() }?.readText()?.trim() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun saveDeviceID(id: String, context: Context) {
        try {
            val file = deviceIdFile()
            // The parent directory is created first; a failed write is only logged.
            file.parentFile?.mkdirs()
            file.writeText(id)
        } catch (e: Exception) {
            logcom("saveDeviceID: $e")
        }
    }

    /** 32 位 md5，isUpperCase 决定大小写 */
    fun getMD5(content: String?, isUpperCase: Boolean): String {
        // A null content is hashed as "".
        val digest = MessageDigest.getInstance("MD5").digest((content ?: "").toByteArray())
        // Each byte, including a negative one, formats as exactly two hex digits, so the 16-byte
        // digest becomes 32 characters.
        val hex = digest.joinToString("") { String.format("%02x", it) }
        return if (isUpperCase) hex.uppercase() else hex
    }
}
