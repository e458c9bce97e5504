/*
 * Describes the game hall listing: a recommends list of Recommend entries and a games page whose
 * list holds Rank entries. Every property here, nested ones included, has a literal initializer
 * and a getter that passes its backing field with a matching fallback to defaultValue from
 * DefaultValue, so each read goes through that call.
 */
package com.app.miaoaiwan.game.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class GameHallBean : DefaultValue {
    val recommends: List<Recommend> = listOf()
        get() = defaultValue(field, listOf())
    /**
     * The fallback Games() is built anew on every read of games, because the argument is evaluated
     * before defaultValue runs.
     */
    val games: Games = Games()
        get() = defaultValue(field, Games())

    class Games : DefaultValue {
        // page, size and total are Strings with an empty fallback, so any paging arithmetic must
        // parse them and handle the empty case.
        val page: String = ""
            get() = defaultValue(field, "")
        val size: String = ""
            get() = defaultValue(field, "")
        val total: String = ""
            get() = defaultValue(field, "")
        val list: List<Rank> = listOf()
            get() = defaultValue(field, listOf())
    }

    /**
     * Rank has all seven fields of Recommend plus tagType, but the two share no supertype beyond
     * DefaultValue.
     */
    class Rank : DefaultValue {
        val activityType: String = ""
            get() = defaultValue(field, "")
        val gameId: String = ""
            get() = defaultValue(field, "")
        val gameName: String = ""
            get() = defaultValue(field, "")
        val icon: String = ""
            get() = defaultValue(field, "")
        val tagType: String = ""
            get() = defaultValue(field, "")
        val totalFee: String = ""
            get() = defaultValue(field, "")
        val weight: String = ""
            get() = defaultValue(field, "")
        val openUrl: String = ""
            get() = defaultValue(field, "")
    }

    class Recommend : DefaultValue {
        val activityType: String = ""
            get() = defaultValue(field, "")
        val gameId: String = ""
            get() = defaultValue(field, "")
        val gameName: String = ""
            get() = defaultValue(field, "")
        val icon: String = ""
            get() = defaultValue(field, "")
        val totalFee: String = ""
            get() = defaultValue(field, "")
        val weight: String = ""
            get() = defaultValue(field, "")
        val openUrl: String = ""
            get() = defaultValue(field, "")
    }
}
