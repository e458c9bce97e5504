/*
 * Models a task result as nested immutable data classes: the top-level bean groups app details, a
 * titled description with bars, step and recommendation lists, and one Task that holds its own
 * record list. Every property has a default (empty string, zero or empty list), so each class has
 * a no-argument constructor and any omitted value falls back to that default.
 */
package com.app.miaoaiwan.cpa.bean

/**
 * As a data class, equals, hashCode and copy use all eight properties, and nested lists compare
 * element by element.
 */
data class CpaResultBean(
    val appInfo: AppInfo = AppInfo(),
    val des: Des = Des(),
    val buttonName: String = "",
    val jumpType: String = "",
    val process: List<String> = listOf(),
    val recommend: List<Recommend> = listOf(),
    val stepShow: List<StepShow> = listOf(),
    val task: Task = Task(),
) {
    data class AppInfo(
        val Imgs: String = "",
        val appDes: String = "",
        val summary: String = "",
        val appIcon: String = "",
        val appName: String = "",
        val appType: String = "",
        val category: String = "",
        val categoryId: String = "",
        val introduce: String = "",
        val otherPackage: String = "",
        val packageName: String = "",
        val packageSize: String = "",
        val platform: String = "",
    )

    data class Des(
        val title: String = "",
        val bar: List<Bar> = listOf()
    ) {
        data class Bar(
            val status: Int = 0,
            val title: String = ""
        )
    }


    data class StepShow(
        val status: Int = 0,
        val title: String = ""
    )

    /**
     * All nine Recommend fields are strings that default to empty.
     */
    data class Recommend(
        val taskId: String = "",
        val taskTitle: String = "",
        val taskIcon: String = "",
        val taskPrice: String = "",
        val totalMoney: String = "",
        val buttonName: String = "",
        val recommendType: String = "",
        val sdkType: String = "",
        val title: String = ""
    )

    /**
     * Fields such as taskPrice, totalMoney and limitTime are typed as String, so callers must
     * parse them before any arithmetic; isAutoDown, recordId, status and subStatus are the only
     * Int fields.
     */
    data class Task(
        val allRecord: List<AllRecord> = listOf(),
        val appId: String = "",
        val downloadType: String = "",
        val downloadUrl: String = "",
        val isAutoDown: Int = 0,
        val isForce: String = "",
        val itemId: String = "",
        val itemType: String = "",
        val limitTime: String = "",
        val needDuration: String = "",
        val onday: String = "",
        val recordId: Int = 0,
        val status: Int = 0,
        val statusName: String = "",
        val subStatus: Int = 0,
        val subStatusName: String = "",
        val taskId: String = "",
        val taskNum: String = "",
        val taskPrice: String = "",
        val taskTitle: String = "",
        val taskType: String = "",
        val totalMoney: String = ""
    ) {
        /**
         * Each AllRecord carries its own status, subStatus, statusName and taskPrice, separate
         * from the Task fields of the same names.
         */
        data class AllRecord(
            val dateTime: String = "",
            val isNow: Int = 0,
            val status: Int = 0,
            val statusName: String = "",
            val subStatus: Int = 0,
            val taskPrice: String = ""
        )
    }
}
