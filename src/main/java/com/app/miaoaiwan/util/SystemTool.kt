/*
 * Works with usage statistics. It checks whether access has been granted by querying the last
 * day's stats, checks whether the access settings screen exists, and finds the last app moved to
 * the foreground in the past hour. setTopApp brings this app's task back to the front.
 */
package com.app.miaoaiwan.util

import android.app.ActivityManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

/**
 * 使用情况访问（UsageStats）相关：目标应用是否在前台、是否已授权、把本应用切回前台
 */
object SystemTool {

    private fun usageStats(context: Context): UsageStatsManager? =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

    /** 已授权“使用情况访问”时能查到最近一天的使用记录 */
    fun getUsageStatsList(context: Context): Boolean {
        val end = System.currentTimeMillis()
        // The query covers the 24 hours before now. Without usage access the list comes back
        // empty, which gives false.
        val list = usageStats(context)?.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, end - 24 * 60 * 60 * 1000L, end)
        return !list.isNullOrEmpty()
    }

    /** 系统里有“使用情况访问”设置页（有授权入口）时为 true */
    fun isNoOption(context: Context): Boolean {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }

    /** 最近一小时里最后切到前台的应用是 packageName */
    fun isRunningForeground(context: Context, packageName: String?): Boolean {
        val manager = usageStats(context) ?: return false
        val end = System.currentTimeMillis()
        // Only events from the last hour are read; a missing manager or event list gives false.
        val events = manager.queryEvents(end - 60 * 60 * 1000L, end) ?: return false
        val event = UsageEvents.Event()
        var foreground: String? = null
        // Every event is read into the same Event object, and the last MOVE_TO_FOREGROUND wins.
        // For example, if A and then B came to the front, B is kept.
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.packageName
            }
        }
        // A null packageName never matches.
        return foreground != null && foreground == packageName
    }

    /** 把本应用的任务切回前台 */
    fun setTopApp(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This uses the app's first task. When there is none, the launch intent is started with
        // NEW_TASK, because the context may not be an Activity.
        val task = am.appTasks.firstOrNull()
        if (task != null) {
            task.moveToFront()
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }
}
