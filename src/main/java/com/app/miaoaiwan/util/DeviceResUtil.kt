/*
 * Resolves a per-device id and an IMEI-style id through three layers: a value held in Constants, a
 * preference behind ConfigPref, and a fresh lookup through DeviceInfoUtil. Each getter first
 * returns the in-memory value, copying it into a blank preference. Failing that, it returns the
 * preference and copies it into memory. Only then does it query the device and write the result to
 * both layers. reSaveUUid and reSaveImei reconcile these layers with what DeviceInfoUtil reads
 * directly, and getInstallPic picks a drawable by manufacturer.
 */
package com.app.miaoaiwan.util

import android.os.Build
import android.text.TextUtils

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.util.ConfigPref

import com.app.miaoaiwan.R

import java.util.UUID

object DeviceResUtil {
    /**
     * Both fields are delegated to ConfigPref under their Constants keys with an empty default, so
     * every read and write goes through that delegate rather than a plain field.
     */
    private var mUUid by ConfigPref(Constants.PREF_UUID, "")
    private var mImei by ConfigPref(Constants.PREF_IMEI, "")
    /**
     * Matching ignores case and runs in order, so the first manufacturer substring that matches
     * wins. An unmatched manufacturer keeps the default drawable set before the when.
     */
    fun getInstallPic(): Int {
        val manufacturer = Build.MANUFACTURER
        logcom("manufacturer:$manufacturer")
        var installPic = R.drawable.ic_install_huawei
        when {
            manufacturer.contains("xiaomi", true) -> installPic = R.drawable.ic_install_xiaomi
            manufacturer.contains("vivo", true) -> installPic = R.drawable.ic_install_vivo
            manufacturer.contains("HUAWEI", true) -> installPic = R.drawable.ic_install_huawei
            manufacturer.contains("OPPO", true) -> installPic = R.drawable.ic_install_huawei

        }
        return installPic
    }

    fun getUUid(): String {
        var uuid = ""
        // Example: with Constants.deviceUuid empty and the preference holding a value, the else
        // branch copies the preference into memory and returns it without calling DeviceInfoUtil.
        uuid = if (Constants.deviceUuid.isNotBlank()) {
            logcom("uuid:内存中已存在")
            if (mUUid.isNullOrBlank()) {
                mUUid = Constants.deviceUuid
            }
            Constants.deviceUuid
        } else {
            if (!mUUid.isNullOrBlank()) {
                logcom("uuid:sp中已存在")
                Constants.deviceUuid = mUUid
                mUUid
            } else {
                logcom("uuid:不存在，重新获取并保存")
                val deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.context)
                mUUid = deviceId
                Constants.deviceUuid = deviceId
                deviceId
            }
        }
        // After the layered lookup, one fixed id value is replaced by DeviceInfoUtil.getDeviceId2.
        // The replacement is written to memory and preference, so later calls return it from the
        // first branch.
        if (uuid == "37a6259cc0c1dae299a7866489dff0bd") {
            uuid = DeviceInfoUtil.getDeviceId2(BaseApplication.context)
            Constants.deviceUuid = uuid
            mUUid = uuid
        }
        return uuid
    }

    /**
     * Compares the id from DeviceInfoUtil.readDeviceID with getUUid. If nothing is read back, the
     * current id is written through saveDeviceID. If they differ, the read id overwrites both
     * memory and preference. Equal values change nothing, and any exception is printed and
     * swallowed.
     */
    fun reSaveUUid() {
        try {
            val deviceID = DeviceInfoUtil.readDeviceID(BaseApplication.context)
            val uuid = getUUid()
            when {
                TextUtils.isEmpty(deviceID) -> DeviceInfoUtil.saveDeviceID(uuid, BaseApplication.context)
                !TextUtils.equals(deviceID, uuid) -> {
                    mUUid = deviceID
                    Constants.deviceUuid = deviceID
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reSaveImei() {
        try {
            val imei = DeviceInfoUtil.getIMEI(BaseApplication.context)
            // The IMEI is stored only on SDK 28 and below and only when non-empty, so an empty
            // lookup leaves the existing memory and preference values as they were.
            if (Build.VERSION.SDK_INT <= 28) {
                if (!TextUtils.isEmpty(imei)) {
                    mImei = imei!!
                    Constants.deviceImei = imei
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getImei(): String {
        var imei = ""
        imei = if (Constants.deviceImei.isNotBlank()) {
            logcom("imei:内存中已存在")
            if (mImei.isBlank()) {
                mImei = Constants.deviceImei
            }
            Constants.deviceImei

        } else {
            if (mImei.isNotBlank()) {
                logcom("imei:sp中已存在")
                Constants.deviceImei = mImei
                mImei
            } else {
                logcom("imei:不存在，重新获取并保存")
                imei = DeviceInfoUtil.getIMEI(BaseApplication.context)
                // On SDK 28 and below an empty lookup is replaced by a random UUID with its dashes
                // removed, 32 hex characters. Above 28, whatever getIMEI returned is stored
                // unchanged.
                if (Build.VERSION.SDK_INT <= 28 && imei.isNullOrEmpty()) {
                    imei = UUID.randomUUID().toString().replace("-", "")
                }
                mImei = imei
                Constants.deviceImei = imei
                imei
            }
        }
        return imei
    }
}
