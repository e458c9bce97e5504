/*
 * Builds and shows a date/time wheel picker with Chinese button and unit labels and the app's
 * purple, secondary and primary text colors. The caller chooses which wheels appear through type
 * and the selectable range through the two millisecond bounds, and receives the chosen time
 * through the listener.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

import com.app.miaoaiwan.R
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener

object TimePickerUtil {
    fun show(
        context: Context,
        supportFragmentManager: FragmentManager,
        type: Type,
        minMillseconds: Long,
        maxMillseconds: Long,
        listener: OnDateSetListener,
        dialogInterface: DialogInterface?
    ) {
        // The wheels start at the current system time, are non-cyclic and use 15 as the item text
        // size; the title is a single space; colors are read through the application context.
        val pickerDialog = TimePickerDialog.Builder()
            .setCallBack(listener)
            .setCancelStringId("取消")
            .setSureStringId("完成")
            .setTitleStringId(" ")
            .setYearText("年")
            .setMonthText("月")
            .setDayText("日")
            .setHourText("时")
            .setMinuteText("分")
            .setCyclic(false)
            .setMinMillseconds(minMillseconds)
            .setMaxMillseconds(maxMillseconds)
            .setCurrentMillseconds(System.currentTimeMillis())
            .setThemeColor(context.applicationContext.resources.getColor(R.color.textPurple))
            .setType(type)
            .setWheelItemTextNormalColor(
                context.applicationContext.resources.getColor(
                    R.color.textSecond
                )
            )
            .setWheelItemTextSelectorColor(
                context.applicationContext.resources.getColor(
                    R.color.textPrimary
                )
            )
            .setWheelItemTextSize(15).build()
        // Each call builds a new dialog and adds it to the given fragment manager under the tag
        // "all".
        pickerDialog.show(supportFragmentManager, "all")
    }
}
