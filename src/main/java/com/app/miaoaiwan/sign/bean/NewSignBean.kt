/*
 * Holds one sign-in payload as a tree of data classes: the root nests base progress, a list of
 * sign entries, and today and tomorrow money summaries, with tasks and red packets under each
 * entry. Every constructor parameter has a default, so each class can be built with no arguments,
 * and absent fields become empty strings, empty lists, zero or a fresh nested object.
 */
package com.app.miaoaiwan.sign.bean

/**
 * Money amounts and flags such as isSubscribe are plain strings, so any arithmetic or comparison
 * needs the caller to parse them first.
 */
data class NewSignBean(
    val base: BaseBean = BaseBean(),
    val signs: List<Sign> = emptyList(),
    val subtitle: String = "",
    val today: Today = Today(),
    val tomorrow: Tomorrow = Tomorrow(),
    val type: String = "",
    val tokenLevel: String = "",
    val welfare: String = "",
    val welfareName: String = "",
    val totalMoney: String = "",
    val smallChange: String = "",
    val isSubscribe: String = ""
) {
    data class BaseBean(
        val base: List<InnerBase> = emptyList(),
        val finish: Int = 0,
        val status: String = "",
        val total: Int = 0,
    ) {
        /**
         * Carries much the same fields as Sign, but its task is non-null and it has no trueIndex
         * or tomorrowMoney.
         */
        data class InnerBase(
            val bar: List<Bar> = emptyList(),
            val condition: String = "",
            val title: String = "",
            val redPacket: List<RedPack> = emptyList(),
            val videoDesc: String = "",
            val subTitle: String = "",
            val isSign: String = "",
            val progress: String = "",
            val rewardMoney: String = "",
            val signConfigId: String = "",
            val signType: String = "",
            val task: Task = Task(),
            val status: String = "",
            val remark: String = "",
            val notes: String = "",
            val statusName: String = ""
        ) {
            /**
             * Separate type from Sign.Bar despite the identical shape, so values of one cannot be
             * passed where the other is expected.
             */
            data class Bar(
                val isfinish: Int = 0,
                val title: String = ""
            )
        }
    }

    /**
     * trueIndex is the only var here, so it can be reassigned after construction. task is
     * nullable, so readers must handle null even though it defaults to an empty Task.
     */
    data class Sign(
        val bar: List<Bar> = emptyList(),
        val redPacket: List<RedPack> = emptyList(),
        val condition: String = "",
        val isSign: String = "",
        val progress: String = "",
        val rewardMoney: String = "",
        val signConfigId: String = "",
        val title: String = "",
        val subTitle: String = "",
        val videoDesc: String = "",
        val signType: String = "",
        val status: String = "",
        var trueIndex: Int = 0,
        val notes: String = "",
        val statusName: String = "",
        val tomorrowMoney: Tomorrow = Tomorrow(),
        val task: Task? = Task(),

        ) {
        data class Bar(
            val isfinish: Int = 0,
            val title: String = ""
        )
    }

    /**
     * Shared by InnerBase and Sign.
     */
    data class RedPack(
        val isOpen: String = "",
        val reward: String = ""
    )



    data class Task(
        val cornerMark: String = "",
        val firstReward: String = "",
        val icon: String = "",
        val rewardDesc: String = "",
        val sdkType: String = "",
        val successCount: Int = 0,
        val tags: List<String> = emptyList(),
        val taskId: String = "",
        val taskName: String = "",
        val taskType: String = "",
        val taskTypeName: String = "",
        val totalMoney: String = ""
    )

    data class Today(
        val allMoney: String = "",
        val baseMoney: String = "",
        val bigMoney: String = "",
        val todayTitle: String = ""
    )

    /**
     * Also reused as Sign.tomorrowMoney.
     */
    data class Tomorrow(
        val allMoney: String = "",
        val baseMoney: String = "",
        val bigMoney: String = "",
        val tomorrowTitle: String = ""
    )
}
