/*
 * Models a challenge activity as nested data classes whose fields all have defaults, so any level
 * can be built with no arguments.
 */
package com.app.miaoaiwan.my.bean

/**
 * records is the only nullable field in this model, so callers must check it for null before
 * reading it.
 */
data class ActivityChallengeBean(
    val lastStage: Stage = Stage(),
    val leftTime: Long = 0,
    val nowStage: Stage = Stage(),
    val rule: String = "",
    val subtitle: String = "",
    val records: List<UserWallet>? = listOf(),
    val role: String = "",
    val tap: String = "",
    val tag: String = "",
) {
    data class UserWallet(
        val headimgUrl: String = "",
        val remark: String = "",
    )

    /**
     * Money amounts here and in ConfigInfo and User are kept as strings, while the activity times,
     * stage and status are Int.
     */
    data class Stage(
        val activityEndTime: Int = 0,
        val activityStartTime: Int = 0,
        val configInfo: List<ConfigInfo> = listOf(),
        val remark: String = "",
        val stage: Int = 0,
        val stageId: String = "",
        val status: Int = 0,
        val userData: User = User(),
    ) {
        data class ConfigInfo(
            val configId: Int = 0,
            val rewardMoney: String = "",
            val status: String = "",
            val totalMoney: String = "",
        )

        data class User(
            val avgMoney: String = "",
            val remark: String = "",
            val totalMoney: String = "",
            val userCount: String = "",
        )
    }
}
