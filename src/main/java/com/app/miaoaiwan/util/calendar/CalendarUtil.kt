/*
 * Writes a repeating event with an alert at its start into the device's calendar provider. init
 * stores the application context, and addCalendarReminders needs it first: without it the callback
 * gets false at once, on the caller's thread. Otherwise a new thread runs insertEvent. That finds
 * or creates the app's local calendar through calendarId, inserts the event, and then inserts a
 * reminder keyed to the id in the event's returned URI. The result, or false after a logged
 * exception, goes to the callback on that worker thread.
 */
package com.app.miaoaiwan.util.calendar

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.graphics.Color

import com.app.miaoaiwan.util.logcom

import java.util.TimeZone
import kotlin.concurrent.thread

/**
 * 往系统日历写入重复提醒（需日历读写权限）：事件放在本应用的本地日历账户里
 */
object CalendarUtil {

    private const val ACCOUNT_NAME = "miaoaiwan"
    private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL
    private const val CALENDAR_NAME = "喵喵爱玩"

    /**
     * Null until init runs; holding the application context keeps no Activity alive.
     */
    private var mContext: Context? = null

    fun init(context: Context) {
        mContext = context.applicationContext
    }

    /**
     * 从 startTime 起按 rrule（RFC 5545）重复的事件，每次开始时提醒；结果在工作线程回调
     */
    fun addCalendarReminders(startTime: Long, title: String?, description: String?, rrule: String?, callBack: SimpleCalendarCallBack?) {
        val context = mContext
        if (context == null) {
            callBack?.remindResult(false)
            return
        }
        // Provider calls run off the caller's thread, so the callback also runs there and UI code
        // must switch threads itself.
        thread {
            val result = try {
                insertEvent(context, startTime, title, description, rrule)
            } catch (e: Exception) {
                logcom("addCalendarReminders: $e")
                false
            }
            callBack?.remindResult(result)
        }
    }

    private fun insertEvent(context: Context, startTime: Long, title: String?, description: String?, rrule: String?): Boolean {
        val calendarId = calendarId(context)
        // A negative id means the calendar could not be created, so no event is written.
        if (calendarId < 0) return false
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, title ?: "")
            put(Events.DESCRIPTION, description ?: "")
            put(Events.DTSTART, startTime)
            // 重复事件用时长而不是结束时间
            put(Events.DURATION, "PT10M")
            // A null or empty rrule leaves a single ten-minute event that does not repeat.
            if (!rrule.isNullOrEmpty()) put(Events.RRULE, rrule)
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
        }
        // The returned URI ends in the new event's row id; a null insert returns false and adds no
        // reminder.
        val eventUri = context.contentResolver.insert(Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // A non-numeric last segment makes toLong throw, and addCalendarReminders reports that
            // as false.
            put(Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
            // Zero minutes places the alert at the event's start time.
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        }
        return context.contentResolver.insert(Reminders.CONTENT_URI, reminder) != null
    }

    /** 本应用日历的 id，没有就新建；失败为 -1 */
    private fun calendarId(context: Context): Long {
        // Reuses the first calendar that matches this account name and type, so repeated calls do
        // not add duplicate calendars.
        context.contentResolver.query(
            Calendars.CONTENT_URI, arrayOf(Calendars._ID),
            "${Calendars.ACCOUNT_NAME} = ? AND ${Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(Calendars.NAME, CALENDAR_NAME)
            put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(Calendars.CALENDAR_COLOR, Color.RED)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // 本地账户的日历要以同步适配器身份插入
        val uri: Uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        // Returns the id parsed from the new calendar's URI, or -1 when the insert gives null.
        return context.contentResolver.insert(uri, values)?.lastPathSegment?.toLong() ?: -1L
    }
}
