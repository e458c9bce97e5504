/*
 * Describes a game's reward detail: the game, its currentScore, receiveMoney and totalMoney, and a
 * list of Rule entries, each with a reachScore and rewardMoney. Getters pass each backing field
 * and a fallback to defaultValue.
 */
package com.app.miaoaiwan.game.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class GameHallRewardDetailBean : DefaultValue {
    val rules: List<Rule> = listOf()
        get() = defaultValue(field, listOf())
    val gameId: String = ""
        get() = defaultValue(field, "")
    val gameName: String = ""
        get() = defaultValue(field, "")
    val icon: String = ""
        get() = defaultValue(field, "")
    val openUrl: String = ""
        get() = defaultValue(field, "")
    val currentScore: Int? = 0
        get() = defaultValue(field, 0)
    val backgroundPic: String = ""
        get() = defaultValue(field, "")
    val remark: String = ""
        get() = defaultValue(field, "")
    /**
     * receiveMoney and totalMoney are nullable Doubles while Rule.rewardMoney is a String, so sums
     * across them need parsing.
     */
    val receiveMoney: Double? = 0.0
        get() = defaultValue(field, 0.0)
    val totalMoney: Double? = 0.0
        get() = defaultValue(field, 0.0)

    class Rule : DefaultValue{
        val ruleId:String = ""
         get() = defaultValue(field, "")
        // reachScore falls back to "0", unlike the empty fallback of other Rule strings, so
        // parsing it for comparison with currentScore works on the fallback.
        val reachScore: String = "0"
            get() = defaultValue(field, "0")
        val rewardMoney:String = ""
            get() = defaultValue(field,"")
        val title:String = ""
            get() = defaultValue(field,"")
        val isReceive:Int? = 0
            get() = defaultValue(field, 0)
    }
}
