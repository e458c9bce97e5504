/*
 * Singleton of account helpers. reLogin clears stored user data and restarts the app at
 * LoginActivity. requestOverlayPermission sends the user to the system screen for permission to
 * draw over other apps when that permission is missing.
 */
package com.app.miaoaiwan.common.helper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.showToast

object UserManageHelper {
    /**
     * Prefers PackageUtil.currentActivity and falls back to ActivityUtil's top activity. If both
     * are null, the user data is still cleared, but no screen opens.
     */
    fun reLogin() {
        UserPref.clear()
        val activity = PackageUtil.currentActivity
        val topActivity = ActivityUtil.getTopActivity()
        if (activity != null) {
            ActivityUtil.finishAllActivity()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else if (topActivity != null) {
            ActivityUtil.finishAllActivity()
            topActivity.startActivity(Intent(topActivity, LoginActivity::class.java))
        }
    }

    fun newLoginDialogInstance() = LoginDialog()

    fun requestOverlayPermission() {
        // android版本太早 -> 无需权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // 有了权限 -> 无需再次获取
        if (Settings.canDrawOverlays(BaseApplication.context)) return
        // 没有权限 -> 去获取权限
        showToast("需要取得权限以使用悬浮窗")
        val activity = PackageUtil.currentActivity
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
        // Request code 100 comes back in that activity's onActivityResult. With no current
        // activity, only the toast is shown.
        activity?.startActivityForResult(intent, 100)
    }
}
