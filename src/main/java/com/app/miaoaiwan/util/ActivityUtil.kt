/*
 * Keeps a process-wide list of activities and a separately set top activity. Callers register and
 * unregister activities themselves. finishAllActivity finishes and forgets every registered one,
 * and appExit also kills the package's background processes and ends the process.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import kotlin.system.exitProcess

/**
 *
 * 类名： ActivityUtil
 *
 * 包名： com.app.miaoaiwan.util
 *
 */
object ActivityUtil {
    private val activities = ArrayList<Activity>()
    /**
     * Set only through setTopActivity and independent of the activities list.
     */
    private var topActivity: Activity? = null

    fun getTopActivity(): Activity? = topActivity

    fun setTopActivity(activity: Activity?) {
        topActivity = activity
    }

    fun addActivity(activity: Activity) {
        // Duplicate registrations are ignored.
        if (!activities.contains(activity))
            activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        if (activities.contains(activity))
            activities.remove(activity)
    }

    fun finishAllActivity() {
        for (activity in activities) {
            activity.finish()
        }
        // The list is cleared after the loop rather than during it, since changing an ArrayList
        // while iterating it throws ConcurrentModificationException.
        activities.clear()
    }

    fun appExit(context: Context) {
        try {
            finishAllActivity()
            val activityMgr = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.killBackgroundProcesses(context.packageName)
            // exitProcess does not return, so the catch only handles failures in the earlier
            // steps.
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
