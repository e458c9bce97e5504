/*
 * Nested immutable data classes describe one payload: the outer bean wraps a Task, an Activity,
 * packet data and an advert flag, and Task holds a list of AllRecord rows. Every property has a
 * default, so each class can be built with no arguments.
 */
package com.app.miaoaiwan.cpa.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.sign.bean.ReadPacketData

import java.io.Serializable

/**
 * Java serialization also writes nested values, so every property type here must itself be
 * Serializable or writing fails.
 */
data class CpaDistributeBean(
    val task: Task = Task(),
    val isSignInTask: String = "",
    val isSign: String = "",
    val redPacketData: ReadPacketData = ReadPacketData(),
    val activity: Activity = Activity(),
    val isAdvert: IsAdvertBean = IsAdvertBean()
) : Serializable {
    /**
     * Numbers default to 0 and text defaults to empty, so a missing field cannot be told apart
     * from one set to that default.
     */
    data class Task(
        val allRecord: List<AllRecord> = emptyList(),
        val provideId: String = "",
        val recordId: String = "",
        val coupon: String = "",
        val couponRemark: String = "",
        val packageName: String = "",
        val appId: String = "",
        val itemType: String = "",
        val status: Int = 0,
        val subStatus: Int = 0,
        val taskPrice: String = "",
        val type: String = "",
        val buttonName: String = "",
        val taskId: String = "",
        val jumpType: String = "",
        val level: String = "",
        val taskTitle: String = "",
        val countdown: Long = 0,
        val tag: String = "",
        val remark: String = "",
        val totalMoney: String = "",
        val icon: String = ""
    ) : Serializable {
        /**
         * Rows must be Serializable because they are written along with Task.allRecord.
         */
        data class AllRecord(
            val dateTime: String = "",
            val isNow: Int = 0,
            val subStatus: Int = 0,
            val levelName: String = "",
            val taskPrice: String = ""
        ) : Serializable
    }

    data class Activity(
        val remark: String = "",
        val type: String = ""
    ) : Serializable
}
