/*
 * Holds the data for a sign-in screen as one immutable tree, with nested records for the alert,
 * button, progress steps, video, ali task and daily tasks. Every field is declared non-null and
 * has a default, so any level can be built with no arguments and falls back to empty strings,
 * zeros, empty lists or empty nested records.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * signTaskCount is a string rather than a number, so it must be parsed before any arithmetic;
 * countdown is a Long that defaults to 0.
 */
data class SignMainBean(
    val alert: Alert = Alert(),
    val ruleAlertStatus: String = "",
    val btnData: BtnData = BtnData(),
    val rule: String = "",
    val ruleStatus: String = "",
    val signInStatus: String = "",
    val subTitle: String = "",
    val title: String = "",
    val signSubtitle: String = "",
    val signTaskCount: String = "", // 签到任务总数
    val signTaskType: Int = 0,
    val countdown: Long = 0L,
    val dailyTaskList: List<DailyTask> = emptyList(),
    val progress: List<ProgressBean> = emptyList(),
    val videoData: VideoData = VideoData(),
    val aliTaskData: AliTaskData = AliTaskData(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val cpAdvert: IsAdvertBean = IsAdvertBean()
) {
    /**
     * Shares its reward and status fields with BtnData, which adds only btnBuoy.
     */
    data class Alert(
        val baseRewardMoney: String = "",
        val btnText: String = "",
        val label: String = "",
        val jumpType: String = "",
        val rewardMoney: String = "",
        val rewardWay: String = "",
        val status: String = ""
    )

    data class ProgressBean(
        val sort: String = "",
        val iconUrl: String = "",
        val title: String = "",
    )

    data class BtnData(
        val btnText: String = "",
        val btnBuoy: String = "",
        val jumpType: String = "",
        val label: String = "",
        val rewardMoney: String = "",
        val baseRewardMoney: String = "",
        val rewardWay: String = "",
        val status: String = ""
    )

    /**
     * viewCount, dayMaxViewCount and isFinished are plain Ints, so any limit check or finished
     * test is left to callers.
     */
    data class VideoData(
        val baseCount: Int = 0,
        val dayMaxViewCount: Int = 0,
        val location: String = "",
        val sourceId: String = "",
        val viewCount: Int = 0,
        val isFinished: Int = 0
    )

    /**
     * Mirrors VideoData but replaces dayMaxViewCount with aliTaskCount and adds a link.
     */
    data class AliTaskData(
        val baseCount: Int = 0,
        val aliTaskCount: Int = 0,
        val location: String = "",
        val sourceId: String = "",
        val viewCount: Int = 0,
        val link: String = "",
        val isFinished: Int = 0
    )

    /**
     * sort is a string, so ordering on it without parsing is textual: "10" comes before "9".
     */
    data class DailyTask(
        val id: String = "",
        val icon: String = "",
        val title: String = "",
        val subtitle: String = "",
        val label: String = "",
        val jumpType: String = "",
        val btnText: String = "",
        val extendData: ExtendData = ExtendData(),
        val sort: String = "", // 排序
        val status: String = "" ,
        val createTime:String = "",
        val updateTime:String = ""
    ) {
        // Every field defaults to "", so a missing link or path reads as empty text rather than
        // null.
        data class ExtendData(
            val itemType: String = "",
            val labelName: String = "", // 标签名称
            val link: String = "", // 跳转链接
            val packageName: String = "",
            val commandWord: String = "", // 淘口令
            val originalId: String = "", // 任务原始id(任务id)
            val location: String = "", // 地址
            val sourceId: String = "",
            val path:String = "",
        )
    }
}
