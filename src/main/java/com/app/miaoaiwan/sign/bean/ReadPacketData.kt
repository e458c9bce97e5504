/*
 * Defines a serializable data model whose root holds display strings, an expiry value, one nested
 * reward record and a list of nested entry records.
 */
package com.app.miaoaiwan.sign.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments; flag and amount
 * values such as canClose are kept as strings that default to "1" or "0".
 */
data class ReadPacketData(
        val title: String = "",
        val subTitle: String = "",
        val canClose: String = "1",
        val expireTime: Long = 0L,
        val usedCount: String = "",
        val rewardData: RewardData = RewardData(),
        val list: List<RedPacketList> = arrayListOf()
) : Serializable {
        /**
         * Nested types also implement Serializable, so the whole enclosing object can be
         * serialized.
         */
        data class RewardData(
                var title: String = "",
                val markWords: String = "",
                var btnText: String = "",
                var rewardMoney: String = "0"
        ) : Serializable

        data class RedPacketList(
                var title: String = "",
                var change: String = "",
                var bubbleText: String = "",
                var statusText: String = "",
                var isCurrent: String = "",
                var type: String = "",
                var status: String = "0",
                var rewardWay: String = "0",
                var rewardMoney: String = "0"
        ) : Serializable

}
