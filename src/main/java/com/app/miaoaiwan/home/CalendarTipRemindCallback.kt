/*
 * Receives the calendar reminder's outcome and finishes the flow started by CalendarTipConsumer,
 * reading the fragment, flags and popup data through outer. The work is posted to the UI thread
 * through the fragment's activity, so nothing runs if the fragment has no activity. Success sets
 * mCalendarTip and shows a toast. For sign popups, both outcomes then take the same path to the
 * presenter or an SDK jump.
 */
package com.app.miaoaiwan.home

import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.calendar.SimpleCalendarCallBack
import com.app.miaoaiwan.util.showToast

class CalendarTipRemindCallback(val outer: CalendarTipConsumer) : SimpleCalendarCallBack(){
    override fun remindResult(result: Boolean) {
        outer.fragment.activity?.runOnUiThread {
            if(result){
                // mCalendarTip changes only on success, so a failed insert leaves it as it was.
                outer.fragment.mCalendarTip = true
                showToast("次日9点通知您回来领现金")
                if(outer.forSign){
                    if(outer.extendData.status == "1") outer.fragment.mStartTomorrowSignPresenter?.startTomorrowSign()
                    else{
                        ThirdGameUtil.jumpToSdk(outer.fragment.mContext,  outer.data.jumpType, outer.extendData.taskId, location = outer.extendData.location, sourceId = outer.extendData.sourceId, isPopup = true)
                    }
                }
            }else{
                if(outer.forSign){
                    if(outer.extendData.status == "1") outer.fragment.mStartTomorrowSignPresenter?.startTomorrowSign()
                    else{
                        ThirdGameUtil.jumpToSdk(outer.fragment.mContext,  outer.data.jumpType, outer.extendData.taskId, location = outer.extendData.location, sourceId = outer.extendData.sourceId, isPopup = true)
                    }
                }
            }
        }
    }
}
