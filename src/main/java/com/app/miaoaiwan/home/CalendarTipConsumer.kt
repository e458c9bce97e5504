/*
 * Handles a Boolean result for the home fragment's calendar reminder flow. When the value is true,
 * it schedules a recurring calendar reminder, and CalendarTipRemindCallback receives the outcome
 * through its reference back to this consumer. When the value is false, a sign popup still moves
 * on to the tomorrow-sign step or an SDK jump, while any other caller only gets a toast.
 */
package com.app.miaoaiwan.home

import cn.obsarix.common_config.util.TimeUtil
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.getTimeStamp1
import com.app.miaoaiwan.util.showToast
import io.reactivex.functions.Consumer

class CalendarTipConsumer(val fragment: NewTabHomeFragment, val forSign: Boolean, val extendData: TaskPopupBean.ExtendData, val data: TaskPopupBean) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if(t){
            val currentTime = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
            // 9:00 on the next day
            val nextDayStartTime = TimeUtil.getTimeStamp1(currentTime) + (24 * 60 * 60 * 1000) + (9 * 60 * 60 * 1000)
            // The start time is the date-only timestamp plus 86,400,000 ms (one day) plus
            // 32,400,000 ms (nine hours). The RRULE repeats daily for 14 occurrences, at hours 9
            // and 15.
            CalendarUtil.addCalendarReminders(nextDayStartTime, fragment.calendarTitle, fragment.calendarDesc, "FREQ=DAILY;COUNT=14;BYHOUR=9,15;BYMINUTE=00", CalendarTipRemindCallback(this));
        }else{
            if(forSign){
                // Status "1" goes to the tomorrow-sign presenter, which is skipped if it is null.
                // Any other status opens the SDK target.
                if(extendData.status == "1") fragment.mStartTomorrowSignPresenter?.startTomorrowSign()
                else{
                    ThirdGameUtil.jumpToSdk(fragment.mContext,  data.jumpType, location = extendData.location, sourceId = extendData.sourceId)
                }
            }else{
                fragment.showToast("权限不足，请在设置中打开")
            }
        }
    }
}
