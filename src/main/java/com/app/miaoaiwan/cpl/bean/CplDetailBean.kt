/*
 * Models a detail response as one tree of nested data classes rooted at CplDetailBean, covering
 * item and app info, task and task record, try-play sync data, notices, other users' rewards,
 * advert beans and a limit activity. Every constructor parameter has a default, so on the JVM
 * Kotlin also generates a no-argument constructor for each class. Missing nested objects default
 * to empty instances and lists to empty lists rather than null. Only LimitData.surTime can be
 * reassigned.
 */
package com.app.miaoaiwan.cpl.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * Money amounts are carried as strings. An unset totalReceiveMoney reads "0.00" while an unset
 * totalRewardMoney reads as an empty string.
 */
data class CplDetailBean(
    val alert: Alert = Alert(),
    val itemInfo: ItemInfo = ItemInfo(),
    val pageTitle: String = "",
    val installTaskCount: Int = 0,
    val tryPlayData: TryPlayData = TryPlayData(),
    val toast: Toast = Toast(),
    val otherUserReceiveData: List<OtherUserReceiveData> = listOf(),
    val totalReceiveMoney: String = "0.00",
    val noticeList: List<NoticeList> = listOf(),
    val totalRewardMoney: String = "",
    val task: Task = Task(),
    val taskRecord: TaskRecord = TaskRecord(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val chapingAdvert: IsAdvertBean = IsAdvertBean(),
    val limitActivity: LimitData = LimitData()
) {
    /**
     * Each entry summarises rewards other users received. headimgUrlList pairs each userId with an
     * avatar URL through HeadImage.
     */
    data class OtherUserReceiveData(
        val rewardType: String = "",
        val activityType: String = "",
        val activityMoney: String = "",
        val rewardMoney: String = "",
        val showText: String = "",
        val headimgUrlList: List<HeadImage> = listOf(),
        val receiveUserCount: String = "",
        val preReceiveTimeText: String = ""
    ) {
        data class HeadImage(
            val userId: String = "",
            val headimgUrl: String = ""
        )
    }


    /**
     * taskRecordSubStatus is the only Int among the status fields here and defaults to 0, whereas
     * taskRecordStatus is a string that defaults to empty.
     */
    data class TaskRecord(
        val provideId: String = "",
        val taskRecordId: String = "",
        val taskRecordStatus: String = "",
        val taskRecordSubStatus: Int = 0
    )


    data class Task(
        val taskId: String = "",
        val taskPrice: String = "",
        val taskStatus: String = "",
        val taskType: String = ""
    )

    /**
     * isShowSyncData is a string flag rather than a Boolean. The rows it refers to sit in
     * syncData.syncShowData as SyncData entries.
     */
    data class TryPlayData(
        val preTryPlayData: PreTryPlayData = PreTryPlayData(),
        val deviceInfo: String = "",
        val isShowSyncData: String = "",//是否显示同步数据
        val syncData: ShowSyncData = ShowSyncData()
    ) {
        data class PreTryPlayData(
            val status: String = "",
            val type: String = "",
            val title: String = ""
        )

        data class ShowSyncData(
            val isGameNewUser: String = "",
            val syncShowData: List<SyncData> = listOf()
        )
    }

    /**
     * Declared directly under CplDetailBean rather than inside TryPlayData, so ShowSyncData refers
     * to it by that outer name. Every field is a string, including numeric-looking ones such as
     * playTime and rechargeMoney.
     */
    data class SyncData(
        val desc: String = "",
        val gameLevel: String = "",
        val gameLevel2: String = "",
        val gamePower: String = "",
        val gameRevival: String = "",
        val gameRoleName: String = "",
        val gameNickname: String = "",
        val gameServerId: String = "",
        val gameServerName: String = "",
        val gameUserId: String = "",
        val gameVip: String = "",
        val id: String = "",
        val isOld: String = "",
        val playScore: String = "",
        val playTime: String = "",
        val rechargeMoney: String = "",
        val roleRegTime: String = "",
        val unit: String = "",
        val value: String = ""
    )

    data class Toast(
        val msg: String = "",
        val status: String = ""
    )

    data class NoticeList(
        val headimgUrl: String = "",
        val showText: String = ""
    )

    data class Alert(
        val status: String = ""
    )

    /**
     * Groups the item's App record, its Attr settings and a list of ItemLabel entries. The dates
     * and surplusDays are kept as strings.
     */
    data class ItemInfo(
        val app: App = App(),
        val appName: String = "",
        val endDateText: String = "",
        val attr: Attr = Attr(),
        val downloadMethod: String = "",
        val downloadUrl: String = "",
        val endDate: String = "",
        val icon: String = "",
        val itemLabel: List<ItemLabel> = listOf(),
        val itemTitle: String = "",
        val stage: String = "",
        val itemType: String = "",
        val startDate: String = "",
        val status: String = "",
        val surplusDays: String = ""
    ) {

        data class Attr(
            val android10CanDo: String = "",
            val createTime: String = "",
            val desc: String = "",
            val strategy: String = "",
            val id: String = "",
            val itemId: String = "",
            val loginWay: String = "",
            val oldUserCanDo: String = "",
            val playScope: String = "",
            val stage: String = "",
            val status: String = "",
            val syncType: String = "",
            val unChannelCanDo: String = "",
            val updateTime: String = ""
        )

        // The property Imgs keeps its capital initial, so its getter is getImgs and any mapping by
        // field name must use that exact spelling.
        data class App(
            val Imgs: String = "",
            val appDes: String = "",
            val appIcon: String = "",
            val appId: String = "",
            val appName: String = "",
            val appType: String = "",
            val categoryId: String = "",
            val introduce: String = "",
            val otherPackage: String = "",
            val packageName: String = "",
            val packageSize: String = "",
            val platform: String = "",
            val status: String = ""
        )

        data class ItemLabel(
            val icon: String = "",
            val name: String = ""
        )

    }

    /**
     * surTime is a var while endTime is fixed, so surTime can be changed on an existing instance.
     * Data class equals and hashCode include it, so changing surTime also changes both results.
     * That matters if the instance is held in a hashed collection.
     */
    data class LimitData(
            val ruleId: String = "",
            val title: String = "",
            var surTime: Long = 0,
            val endTime: Long = 0,          //结束时间(毫秒)
            val ruleText: String = "",
            val userVal: String = "",
            val conditionVal: String = "",
            val unit: String = "",
            val rewardText: String = "",
            val receiveText: String = ""
    )
}
