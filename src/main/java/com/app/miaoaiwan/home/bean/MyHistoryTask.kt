/*
 * Holds a list of task records plus an ad-slot bean, with every field defaulted so an instance can
 * be built with no arguments.
 */
package com.app.miaoaiwan.home.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * Omitted arguments fall back to an empty record list and a new IsAdvertBean.
 */
data class MyHistoryTask(
    val taskRecords: List<Task> = emptyList(),
    //广告位
    val isAdvert: IsAdvertBean = IsAdvertBean(),
) {
    /**
     * One record: type codes, statuses and money amounts are all kept as strings defaulting to
     * empty, while countdown is a Long defaulting to 0.
     */
    data class Task(
        val appIcon: String = "",  //apk图标URL
        val countdown: Long = 0L,
        val jumpType: String = "",
        val levelName: String = "",// 任务等级
        val onday: String = "",
        val recordId: String = "",   //任务记录id
        val taskId: String = "",            //任务id
        val packageName: String = "",            //包名
        val taskType: String = "", //原任务类型 1=文广告;2=定时器广告;3=视频广告
        val itemType: String = "", // 任务类型 :8=小任务；9=高价任务；7=抽奖中奖记录
        val rewardMoney: String = "", //奖励金额
        val status: String = "", //提审中等
        val subStatus: String = "",  //新状态是否需要展示状态
        val subStatusName: String = "",  //新状态
        val subtitle: String = "",  //任务简介
        val tag: String = "", //提审中等
        val taskPrice: String = "",
        val title: String = "",
        val remark: String = "",  //备注
        val totalMoney: String = ""  //总额
    )
}
