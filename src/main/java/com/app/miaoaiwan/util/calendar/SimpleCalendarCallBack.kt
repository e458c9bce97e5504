/*
 * Override remindResult to get the outcome; the empty default ignores it.
 */
package com.app.miaoaiwan.util.calendar

/**
 * 日历提醒写入结果的回调，在工作线程调用；按需覆写
 */
open class SimpleCalendarCallBack {

    open fun remindResult(result: Boolean) {
    }
}
