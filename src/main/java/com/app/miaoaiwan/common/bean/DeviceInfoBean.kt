/*
 * Collects device, network and app details as strings, each filled by its default value when an
 * instance is built without that argument. Several defaults read a value cached in Constants
 * first, and only compute and store it there when it is empty, so later instances reuse it. Other
 * defaults, such as screen size and build fields, are read again for each instance. Defaults run
 * in declaration order and rely on BaseApplication.context being ready.
 */
package com.app.miaoaiwan.common.bean

import android.os.Build
import android.text.TextUtils

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.ScreenUtil

import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.DeviceResUtil

/**
 * Passing a field explicitly skips its default, so that lookup and any write to Constants do not
 * happen.
 */
data class DeviceInfoBean(
    var uuid: String = DeviceResUtil.getUUid(),
    var imei: String = DeviceResUtil.getImei(),
    var imeiAll: String = if (!TextUtils.isEmpty(Constants.deviceImeiAll)) {
        Constants.deviceImeiAll
    } else {
        // The joined string always holds two commas, so it is never empty afterward and later
        // instances take the cached branch.
        Constants.deviceImeiAll = DeviceInfoUtil.getIMEI(BaseApplication.context) + "," +
                DeviceInfoUtil.getIMEI2(BaseApplication.context) + "," +
                DeviceInfoUtil.getMEID(BaseApplication.context)
        Constants.deviceImeiAll
    },
    var imsi: String = if (!TextUtils.isEmpty(Constants.deviceImsi)) {
        Constants.deviceImsi
    } else {
        // An empty result leaves the cache empty, so the next instance runs the lookup again.
        Constants.deviceImsi = DeviceInfoUtil.getSubscriberId(BaseApplication.context)
        Constants.deviceImsi
    },
    var macAddress: String = if (!TextUtils.isEmpty(Constants.macAddress)) {
        Constants.macAddress
    } else {
        Constants.macAddress = DeviceInfoUtil.getMacFromHardware()
        Constants.macAddress
    },
    var wifiBssid: String = DeviceInfoUtil.getWIFIName(BaseApplication.context),
    var isRoot: String = if (!TextUtils.isEmpty(Constants.isRoot)) {
        Constants.isRoot
    } else {
        // Stored as "1" or "0", which is never empty, so the check runs only once while Constants
        // keeps the value.
        Constants.isRoot = if (DeviceInfoUtil.isRoot()) "1" else "0"
        Constants.isRoot
    },
    var isEmulator: String = if (!TextUtils.isEmpty(Constants.isEmulator)) {
        Constants.isEmulator
    } else {
        Constants.isEmulator = if (DeviceInfoUtil.isEmulator()) "1" else "0"
        Constants.isEmulator
    },
    var photoCount: String = "0",
    var contactCount: String = "0",
    var screenWidth: String = ScreenUtil.getWidth(BaseApplication.context).toString(),
    var screenHeight: String = ScreenUtil.getHeight(BaseApplication.context).toString(),
    var totalMemory: String = DeviceInfoUtil.getSDTotalSize().toString(),
    var availableMemory: String = DeviceInfoUtil.getSdAvaliableSize().toString(),
    var deviceBrand: String = Build.MANUFACTURER,
    var deviceType: String = Build.MODEL,
    var systemVersion: String = Build.VERSION.RELEASE,
    var appVersion: String = PackageUtil.getCurrentVersionName(BaseApplication.context),
    var systemAppCount: String = "",
    var noSystemAppCount: String = "",
    var appVersionNo: String = PackageUtil.getCurrentVersionCode(BaseApplication.context).toString(),
    var deviceToken: String = Constants.deviceToken,
    var oaid: String = "",
)
