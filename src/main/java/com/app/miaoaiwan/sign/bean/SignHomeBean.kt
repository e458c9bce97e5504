/*
 * Holds the sign-in home screen data as one immutable object, with nested types for the streak
 * task, video, task list, sign info, lottery and record sections. Every field has a default, so an
 * object can be built even when some values are missing.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.common.widget.sign.bean.SignKeepTaskBean
import com.app.miaoaiwan.common.widget.sign.bean.SignNewTaskBean
import com.app.miaoaiwan.cpa.bean.CpaResultBean

/**
 * Only video is nullable, and even it defaults to an empty Video, so it is null only when set that
 * way explicitly.
 */
data class SignHomeBean(
    val remainTask: Day = Day(),
    val games: List<CpaResultBean.Recommend> = emptyList(),
    val rule: String = "",
    val title: String = "",
    val signStatus: String = "",
    val buttonName: String = "",
    val signRemark: String = "",
    val finishRemark: String = "",
    val isFirst: String = "",
    val countdown: Long = 0,
    val signInfo: SignInfo = SignInfo(),
    val lottery: Lottery = Lottery(),
    val signRecords: List<Sign> = emptyList(),
    val sevenDays: List<SignRecord> = emptyList(),
    val subtitle: String = "",
    val video: Video? = Video(),
    val tasks: Tasks = Tasks()
){

    /**
     * need and finish are strings defaulting to "0", so progress must be parsed before it can be
     * compared.
     */
    data class Day (
        val list: List<SignKeepTaskBean> = arrayListOf(),
        val title: String = "",
        val need: String = "0",
        val finish: String = "0",
    )

    /**
     * 看视频Bean
     */
    data class Video(
        val finish: Int = 0,
        val need: Int = 0,
        val subtitle: String = "",
        val title: String = ""
    )

    /**
     * need defaults to an empty string, while finish defaults to "0".
     */
    data class Tasks(
        val list: List<SignNewTaskBean> = arrayListOf(),
        val first: List<SignNewTaskBean> = emptyList(),
        val title: String = "",
        val remark: String = "",
        val status: String = "",
        val need: String = "",
        val finish: String = "0",
    )

    data class SignInfo(
        val configId: String = "",
        val recordId: String = "",
        val rewardMoney: String = "",
        val signDays: String = "",
        val status: String = ""
    )

    data class Lottery(
        val typeName: String = "",
        val title: String = "",
        val subtitle: String = ""
    )

    /**
     * One entry of signRecords, carrying only a remark text.
     */
    data class Sign(
        val remark: String = ""
    )
}
