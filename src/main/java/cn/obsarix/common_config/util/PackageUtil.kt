/*
 * Reads the app's version and process name, and keeps a weak reference to the most recently
 * resumed Activity. Tracking starts when watchActivities registers lifecycle callbacks on an
 * Application; the callbacks replace the reference on each resume and clear it when that same
 * Activity is destroyed. The weak reference does not keep a finished Activity in memory.
 */
package cn.obsarix.common_config.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import java.lang.ref.WeakReference

/**
 * 功能说明：当前应用的版本、进程与前台 Activity
 */
object PackageUtil {

    private var mCurrentActivity: WeakReference<Activity>? = null
    private var mWatched: Application? = null

    /**
     * 最近一次 resume 的 Activity，它销毁后为 null；由 BaseApplication 设置 context 时开始跟踪
     */
    @get:JvmName("currentActivityValue")
    val currentActivity: Activity?
        get() = mCurrentActivity?.get()

    fun getCurrentActivity(): Activity? = currentActivity

    internal fun watchActivities(application: Application) {
        // Another call with the same Application registers nothing, so callbacks are not stacked.
        if (mWatched === application) return
        mWatched = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                mCurrentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Destroying some other Activity, such as one lower in the stack, leaves the
                // reference to the one in front.
                if (currentActivity === activity) mCurrentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun getCurrentVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun getCurrentVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * 是否主进程；进程名取不到时按主进程处理
     */
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Below Android P the name is found by matching this process id among the running app
            // processes, a list that may be null.
            manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name.isNullOrEmpty() || name == context.packageName
    }
}
