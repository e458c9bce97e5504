/*
 * Holds a staged payout screen's data as immutable nested data classes: the outer bean groups
 * alert text, current and previous stage data, tasks, rules, video data and two advert flags.
 * Every property has a default, so each class can be built with no arguments. VideoData is reused
 * for both the video section and the ali banner section.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

//多阶段分赃所有信息
data class CarveUpBean(
    val alert: Alert = Alert(),
    val currentStageData: CurrentStageData = CurrentStageData(),
    val prevStageData: PrevStageData = PrevStageData(),
    val receiveTime: String = "",//订单领取时间
    val taskData: TaskData = TaskData(),//任务列表
    val ruleList: List<RuleBean> = emptyList(),
    val videoData: VideoData = VideoData(),//视频数据
    val aliTaskData:VideoData=VideoData(),//中间的alibannner和图片
    val isAdvert: IsAdvertBean = IsAdvertBean(),//分赃是否有广告
    val bannerAdvert: IsAdvertBean = IsAdvertBean(),//中间图片

) {
    data class RuleBean(val title: String="", val content: String="")

    /**
     * Counts and money are held as strings, so any number formatting or parsing is left to the
     * caller.
     */
    data class Alert(
        val carveUserCount: String="",//参与人数
        val rewardMoney: String="",//分配金额
        val stage: String="",//阶段
        val subTitle: String="",//小标题
        val title: String="",//大标题
    )

    data class CurrentStageData(
        val lotteryList: List<LotteryList> = emptyList(),
        val lotteryNum: String = "",//抽奖次数
    )

    /**
     * Carries its own receiveTime, separate from the outer bean's receiveTime.
     */
    data class PrevStageData(
        val lotteryNum: String = "",//抽奖次数
        val noticeList: List<Notice> = emptyList(),//中奖信息列表
        val receiveTime: String = "",//订单领取时间
        val title: String = "",//标题
        val rewardMoney: String = "",//总分赃金额
        val stage: String = "",//分赃阶段

        ) {
        /**
         * Unlike the outer classes, this class types stage and lotteryNum as Int rather than
         * String.
         */
        data class Notice(
            val createTime: Int = 0,
            val headimgUrl: String = "",
            val id: Int = 0,
            val lotteryNum: Int = 0,
            val nickname: String = "",
            val rewardMoney: String = "",
            val stage: Int = 0,
            val status: Int = 0,
            val updateTime: Int = 0,
            val userId: Int = 0
        )
    }

    //任务列表
    data class TaskData(
        val baseTaskNum: Int = 0,
        val buttonText: String = "",
        val finishedNum: Int = 0,
        val taskList: List<Task> = emptyList()
    ) {
        /**
         * appIcon is typed Any with an empty-string default, so callers must check its runtime
         * type before use.
         */
        data class Task(
            val appIcon: Any = "",
            val receiveTime: String = "",
            val status: String = "",
            val taskId: String = "",
            val taskType: String = ""
        )
    }

    /**
     * The counters are Int, while the display and link fields default to empty strings.
     */
    data class VideoData(
        val baseVideoViewCount: Int = 0,//每日看视频基础奖励次数
        val dayMaxViewCount: Int = 0,//观看总次数
        val viewCount: Int = 0//每次看的任务次数
        ,val location:String="",val sourceId:String="",val title:String="",val subtitle:String="",val remark:String="",val jumpType:String="",val link:String=""
    )

}
