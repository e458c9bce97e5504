/*
 * Reads pixel sizes of the default display through the WindowManager system service. Each call
 * builds a fresh DisplayMetrics and caches nothing, so values reflect the display at call time.
 */
package cn.obsarix.common_config.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * description 屏幕相关工具类
 */
object ScreenUtil {

    fun getScreenRelatedInformation(context: Context) {
        // The nullable cast turns a missing window service into a skipped block instead of a
        // crash.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager != null) {
            val display = windowManager
            val metrics = DisplayMetrics() //创建了一张白纸
            // getMetrics fills the passed object in place, so its fields hold real values only
            // after this call.
            display.defaultDisplay.getMetrics(metrics) //给白纸设置宽高
            val width = metrics.widthPixels //获取宽
            val height = metrics.heightPixels //获取高
            val density = metrics.densityDpi //获取DPI
            val density2 = metrics.density //获取像素密度
            val scaledDensity = metrics.scaledDensity //获取字体密度
        }
    }

    fun getWidth(context: Context): Int {
        // Starts at 0, so a null window service yields width 0 rather than an exception.
        var width = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager != null) {
            val display = windowManager
            val metrics = DisplayMetrics() //创建了一张白纸
            display.defaultDisplay.getMetrics(metrics) //给白纸设置宽高
            width = metrics.widthPixels //获取宽
            val height = metrics.heightPixels //获取高
        }
        return width
    }

    fun getHeight(context: Context): Int {
        // Same fallback: 0 is returned when no window service is available.
        var height = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager != null) {
            val display = windowManager
            val metrics = DisplayMetrics() //创建了一张白纸
            display.defaultDisplay.getMetrics(metrics) //给白纸设置宽高
            val width = metrics.widthPixels //获取宽
            height = metrics.heightPixels //获取高
        }
        return height
    }
}
