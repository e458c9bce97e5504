/*
 * Describes one game hall detail: the game itself, a nickname, headimgUrl, scores and ranks,
 * reward rules, a pending reward and two ranking lists. Nested Rule, Third, User, RankBean and
 * WaitRewards objects hang off the top-level properties, and each Third holds a User. Each getter
 * hands its backing field and a fallback equal to its initializer to defaultValue.
 */
package com.app.miaoaiwan.game.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class GameHallDetailBean : DefaultValue {
    val rules: List<Rule> = listOf()
        get() = defaultValue(field, listOf())
    /**
     * gameId falls back to "0" rather than the empty string used by most String fields here, so
     * its fallback still parses as a number.
     */
    val gameId: String = "0"
        get() = defaultValue(field, "0")
    val gameName: String = ""
        get() = defaultValue(field, "")
    val icon: String = ""
        get() = defaultValue(field, "")
    val openUrl: String = ""
        get() = defaultValue(field, "")
    val nickname: String = ""
        get() = defaultValue(field, "")
    val headimgUrl: String = ""
        get() = defaultValue(field, "")
    /**
     * The Int scores and ranks are declared nullable yet pass 0 as the fallback, so callers should
     * still allow for null from the getter unless defaultValue rules it out.
     */
    val currentScore: Int? = 0
        get() = defaultValue(field, 0)
    val currentRank: Int? = 0
        get() = defaultValue(field, 0)
    val backgroundPic: String = ""
        get() = defaultValue(field, "")
    val yesScore: Int? = 0
        get() = defaultValue(field, 0)
    val yesRank: Int? = 0
        get() = defaultValue(field, 0)
    val remark: String = ""
        get() = defaultValue(field, "")
    val waitRewards: WaitRewards = WaitRewards()
        get() = defaultValue(field, WaitRewards())
    val thirds: List<Third> = listOf()
        get() = defaultValue(field, listOf())
    /**
     * today and yesterday share RankBean, whose score and rank are Strings, unlike the Int
     * currentScore and currentRank above.
     */
    val today: List<RankBean> = listOf()
        get() = defaultValue(field, listOf())
    val yesterday: List<RankBean> = listOf()
        get() = defaultValue(field, listOf())

    class Rule : DefaultValue {
        val ruleId: String = ""
            get() = defaultValue(field, "")
        val startRank: String = ""
            get() = defaultValue(field, "")
        val endRank: String = ""
            get() = defaultValue(field, "")
        val rewardMoney: String = ""
            get() = defaultValue(field, "")
        val title: String = ""
            get() = defaultValue(field, "")
        val rank: String = ""
            get() = defaultValue(field, "")

    }

    /**
     * Third repeats every Rule field and adds user, so a change to Rule's fields is not carried
     * over to Third.
     */
    class Third : DefaultValue {
        val ruleId: String = ""
            get() = defaultValue(field, "")
        val startRank: String = ""
            get() = defaultValue(field, "")
        val endRank: String = ""
            get() = defaultValue(field, "")
        val rewardMoney: String = ""
            get() = defaultValue(field, "")
        val title: String = ""
            get() = defaultValue(field, "")
        val rank: String = ""
            get() = defaultValue(field, "")
        val user: User = User()
            get() = defaultValue(field, User())
    }

    /**
     * User and RankBean declare the same five String fields but are separate types, so one cannot
     * be passed where the other is expected.
     */
    class User : DefaultValue {
        val userId: String = ""
            get() = defaultValue(field, "")
        val nickname: String = ""
            get() = defaultValue(field, "")
        val headimgUrl: String = ""
            get() = defaultValue(field, "")
        val score: String = ""
            get() = defaultValue(field, "")
        val rank: String = ""
            get() = defaultValue(field, "")
    }

    class RankBean : DefaultValue {
        val userId: String = ""
            get() = defaultValue(field, "")
        val nickname: String = ""
            get() = defaultValue(field, "")
        val headimgUrl: String = ""
            get() = defaultValue(field, "")
        val score: String = ""
            get() = defaultValue(field, "")
        val rank: String = ""
            get() = defaultValue(field, "")
    }

    class WaitRewards : DefaultValue {
        /**
         * waitRewardId and ruleId fall back to "0" while the other fields fall back to empty, so
         * those two ids stay numeric text when unset.
         */
        val waitRewardId: String = "0"
            get() = defaultValue(field, "0")
        val ruleId: String = "0"
            get() = defaultValue(field, "0")
        val startDate: String = ""
            get() = defaultValue(field, "")
        val bonusMoney: String = ""
            get() = defaultValue(field, "")
        val rank: String = ""
            get() = defaultValue(field, "")
        val score: String = ""
            get() = defaultValue(field, "")
        val type: String = ""
            get() = defaultValue(field, "")
    }
}
