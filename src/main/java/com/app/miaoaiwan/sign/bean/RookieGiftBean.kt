/*
 * Plain value holders for a gift listing: a title, a list of gifts that each carry their own
 * config entries, and a separate progress list. Every property defaults to an empty string or an
 * empty list, so any of these classes can be built with no arguments.
 */
package com.app.miaoaiwan.sign.bean

data class RookieGiftBean(
    val gift: List<Gift> = emptyList(),
    val title: String = "",
    val progress: List<Progres> = emptyList()
) {
    data class Progres(
        val level: String = "",
        val levelId: String = "",
        val levelName: String = "",
        val rewardRemark: String = "",
        val status: String = ""
    )

    /**
     * Money bounds and statuses are kept as strings, so any numeric use needs parsing by the
     * caller.
     */
    data class Gift(
        val config: List<Config> = emptyList(),
        val level: String = "",
        val unlockStatus: String = "",
        val levelId: String = "",
        val levelName: String = "",
        val buttonName: String = "",
        val lowerMoney: String = "",
        val random: String = "",
        val status: String = "",
        val subtitle: String = "",
        val upperMoney: String = ""
    ) {
        data class Config(
            val configStatus: String = "",
            val buttonName: String = "",
            val finishNum: String = "",
            val giftConfigId: String = "",
            val giftType: String = "",
            val title: String = "",
            val totalNum: String = ""
        )
    }
}
