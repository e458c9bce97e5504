/*
 * Status bar helpers: reads the platform's status bar height, makes the bar transparent with
 * content laid out behind it, and turns dark status bar icons on or off. The light and dark calls
 * pair up through the type value the light call returns.
 */
package cn.obsarix.common_config.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 功能说明：状态栏高度、全透明沉浸与状态栏文字深浅
 */
object StatusBarUtil {

    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform dimension cannot be found.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    fun setStatusBarFullTransparent(activity: Activity) {
        val window = activity.window
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, so the
        // window itself paints the bar with statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 浅色状态栏（深色文字图标），返回生效的系统类型：3 为 Android 6.0 及以上，0 为不支持
     */
    fun StatusBarLightMode(activity: Activity): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return 0
        val decorView = activity.window.decorView
        // ORed into the current flags, so layout flags set by setStatusBarFullTransparent stay in
        // place.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return 3
    }

    /**
     * 深色状态栏（浅色文字图标），type 为 StatusBarLightMode 的返回值
     */
    fun StatusBarDarkMode(activity: Activity, type: Int) {
        if (type != 3 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        // Clears only the light-bar bit and keeps every other flag.
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
