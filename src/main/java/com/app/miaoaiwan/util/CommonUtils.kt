/*
 * Decides whether a device may continue to log in: it fails with a toast when no SIM is detected
 * outside the market channel, or when USB debugging is on, and otherwise returns true.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.provider.Settings

object CommonUtils {

    fun checkDevice(context: Context): Boolean {
        // The SIM check is skipped for the market channel build.
        if (!DeviceInfoUtil.checkSim(context) && Constants.CHANNEL_NUMBER != Constants.MARKET_NUMBER) {
            showToast("请插入SIM卡！")
            return false
        }
            // A missing setting reads as 0, which passes.
            if (Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Global.ADB_ENABLED,
                    0
                ) > 0
            ) {
                showToast("您的设备开启了【USB调试】请关闭后重新登录")
                return false
            }
        return true
    }

}
