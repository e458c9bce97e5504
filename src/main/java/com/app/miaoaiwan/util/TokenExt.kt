/*
 * Reads a device OAID from three preference-backed slots and checks runtime permissions.
 * uniqueOaid falls through the slots in order. checkPermission accepts a smaller permission set on
 * OriginOS or vivo ROMs and otherwise also requires the installed-apps permission. When
 * permissions are missing and onlyCheck is false, it opens a permission dialog.
 */
package com.app.miaoaiwan.util

import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.obsarix.common_config.util.UserPref

import com.app.miaoaiwan.permission.PermissionDialogFragment
import com.hjq.permissions.XXPermissions

/**
 * oaid
 */
private var mOaid by UserPref(Constants.DEVICE_OAID, "")
private var mOaid2 by UserPref(Constants.DEVICE_OAID2, "")
private var mOaid3 by UserPref(Constants.DEVICE_OAID3, "")


/**
 * 获取唯一的OAID
 */
val uniqueOaid: String
    get() {
    // The first non-empty slot wins: if mOaid is "" and mOaid2 is "x", the result is "x"; all
    // three empty gives "".
    return when {
        mOaid.isNotEmpty() -> {
            mOaid
        }
        mOaid2.isNotEmpty() -> {
            mOaid2
        }
        mOaid3.isNotEmpty() -> {
            mOaid3
        }
        else -> {
            ""
        }
    }
}

/**
 * 权限检查
 */
fun checkPermission(context: Context, onlyCheck: Boolean = false): Boolean {
    try {
        // An exception from the ROM checks is only printed, and control falls through to the full
        // check below.
        if (RomUtils.isOriginOs() ||
            com.blankj.utilcode.util.RomUtils.isVivo()
        ) {
            if (XXPermissions.isGranted(
                    context,
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            )
                return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    if (XXPermissions.isGranted(
            context, "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "com.android.permission.GET_INSTALLED_APPS"
        )
    ) {
        return true
    }
    if (!onlyCheck) {
        // The context is cast to FragmentActivity, so any other kind of context throws here.
        PermissionDialogFragment.show(context as FragmentActivity)
    }
    return false
}

fun canPlayCpl(): Boolean {
    return true
}
