/*
 * Holds one nested, read-mostly model of a task detail: app info, step lists, a task record with
 * its timing and status fields, a question list and two advert objects. Every constructor
 * parameter has a default, so each class can be built with no arguments, and missing values become
 * empty strings, zero or empty lists. Most flags are typed as String, so callers compare text
 * rather than booleans. Only the var properties can change after construction. Data classes
 * include those properties in equals and hashCode, so changing one also changes those results.
 */
package com.app.miaoaiwan.cpa.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import java.io.Serializable

/**
 * Nested objects default to new empty instances. Default expressions are evaluated on each
 * construction, so two instances built without arguments do not share the same AppInfo, Task or
 * advert object.
 */
data class CpaDetailBean(
    val appInfo: AppInfo = AppInfo(),
    val openRemark: String = "",
    val stepShow: List<StepShow> = listOf(),
    val steps: List<Step> = listOf(),
    val des: Des = Des(),
    val buttonName: String = "",
    val isFirstDoQATask: String = "",
    val QAList: List<QAListBean> = listOf(),
    val jumpType: String = "",
    val isShowStep: String = "",
    val pageTitle: String = "",
    val doCpaCount: Int = 0,
    val playTimeText: String = "",
    val isCanReceive: String = "",
    val task: Task = Task(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val chapingAdvert: IsAdvertBean = IsAdvertBean(),
    val upType: String = ""
) {
    data class Des(
        val title: String = "",
        val bar: List<Bar> = listOf()
    ) {
        /**
         * status here is an Int, while StepShow.status is a String, so code that compares them
         * must match each type.
         */
        data class Bar(
            val status: Int = 0,
            val title: String = ""
        )
    }

    /**
     * appName and packageName are the only var properties here, so they can be rewritten on an
     * existing instance without calling copy.
     */
    data class AppInfo(
        val Imgs: String = "",
        val appDes: String = "",
        val summary: String = "",
        val appIcon: String = "",
        var appName: String = "",
        val appType: String = "",
        val category: String = "",
        val appletId: String = "",
        val appletPath: String = "",
        val appId: String = "",
        val categoryId: String = "",
        val introduce: String = "",
        val otherPackage: String = "",
        var packageName: String = "",
        val packageSize: String = "",
        val platform: String = ""
    )

    data class StepShow(
        val title: String = "",
        val status: String = ""
    )

    /**
     * Step is the only nested class marked Serializable, so a Step can go through Java
     * serialization on its own. All of its fields are String or Boolean, which serialize directly.
     * The var fields, such as showExtend and userUpData, can be changed in place.
     */
    data class Step(
        val dataType: String = "",
        var showExtend: Boolean = false,
        val stepData: String = "",
        val stepDesc: String = "",
        val stepId: String = "",
        val stepNum: String = "",
        val stepOptType: String = "",
        var userUpData: String = "",
        var extendData: String = "",
        var openType: String = "",
        var openSource: String = "",
        var title: String = "",
        var subtitle: String = "",
        var icon: String = "",
        val stepType: String = ""
    ) : Serializable

    /**
     * limitTime, countdown, needDuration and openTime are Long values that default to 0.
     * countdown, subStatus and startNum are var, so they can be updated on the same Task object
     * without making a copy.
     */
    data class Task(
        val allRecord: List<AllRecord> = listOf(),
        val appId: String = "",
        val provideId: String = "",
        val coupon: String = "",
        val installRemark: String = "",
        val isFirst: String = "",
        val couponRemark: String = "",
        val appMarketType: String = "",
        var resultFilePath: String = "",
        val itemId: String = "",
        var isAutoDown: String = "",
        var downloadUrl: String = "",
        var downloadType: String = "",
        val limitTime: Long = 0L,
        var countdown: Long = 0L,
        val itemType: String = "",
        val isForce: String = "",
        val needDuration: Long = 0L,
        val openTime: Long = 0L,
        var onday: String = "",
        var recordId: String = "",
        val status: String = "",
        val statusName: String = "",
        var subStatus: Int = 0,
        val subStatusName: String = "",
        val taskId: String = "",
        val taskNum: String = "",
        var startNum: Int = 0,
        val taskPrice: String = "",
        val remark: String = "",
        val taskTitle: String = "",
        var taskType: String = "",
        val totalMoney: String = "",
        val appMarket: AppMarketBean = AppMarketBean(),
        val weight: String = "",
        val openType: String = ""
    ) {
        data class AppMarketBean(
            val appMarketName: String = "",
            val appMarketType: String = "",
            val appPackageName: String = "",
            val appUrl: String = "",
            val appUrlType: String = ""
        )

        /**
         * isNow and status are Int here, unlike the String status on Task, so the same word
         * carries different types across these classes.
         */
        data class AllRecord(
            val dateTime: String = "",
            val statusName: String = "",
            val isNow: Int = 0,
            val status: Int = 0,
            val taskPrice: String = ""
        )

    }

    data class QAListBean(
        val id: String = "",
        val appId: String = "",
        val question: String = "",
        val image: String = "",
        val status: String = "",
        val weight: String = "",
        val createTime: String = "",
        val updateTime: String = "",
        val questionOption: List<QuestionOptionBean> = listOf()
    ) {
        /**
         * answerStatus defaults to 1 rather than 0, so an option built without arguments starts at
         * 1. It and isFirstStart are var and can be changed per option after parsing.
         */
        data class QuestionOptionBean(
            var answerStatus: Int = 1,
            var isFirstStart: Boolean = false,
            val id: String = "",
            val questionId: String = "",
            val optionTitile: String = "",
            val isTrue: String = "",
            val status: String = "",
            val createTime: String = "",
            val updateTime: String = ""
        )
    }
}
