/*
 * Each run ticks the activity's remaining limit time down by one on the UI thread and writes it as
 * two-digit hours, minutes and seconds into the activity's binding. Once the count drops below
 * zero, it cancels and clears the activity's timer and task fields.
 */
package com.app.miaoaiwan.cpl

import android.app.Activity
import com.app.miaoaiwan.cpl.bean.CplDetailBean
import java.util.TimerTask

class CplCountdownTimerTask(
    private val activity: CplActivity,
    private val inner: CplDetailBean
) : TimerTask() {

    override fun run() {
        (activity.mContext as Activity).runOnUiThread {
            // The value is decremented before the check, so a tick at zero still shows 00:00:00
            // and the next tick (now -1) stops the timer.
            inner.limitActivity.surTime--
            if (inner.limitActivity.surTime < 0) {
                activity.lTimer?.cancel()
                activity.lTimerTask?.cancel()
                activity.lTimer = null
                activity.lTimerTask = null
                return@runOnUiThread
            }
            // Example: 3725 seconds gives hours 3725/3600 = 01, minutes 62 % 60 = 02 and seconds
            // 3725 % 60 = 05. Hours do not wrap, so 90000 shows 25.
            activity.binding.tvLimitHour.text = String.format("%02d", (inner.limitActivity.surTime / 60 / 60)) //时
            activity.binding.tvLimitMin.text = String.format("%02d", (inner.limitActivity.surTime / 60 % 60)) //分
            activity.binding.tvLimitSecond.text = String.format("%02d", (inner.limitActivity.surTime % 60)) //秒
        }
    }
}
