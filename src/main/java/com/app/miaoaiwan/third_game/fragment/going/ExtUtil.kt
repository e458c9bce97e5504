/*
 * Helpers for the ongoing-game screens: a rounded progress percentage, and trimming rank rules to
 * the first three.
 */
package com.app.miaoaiwan.third_game.fragment.going

import kotlin.math.roundToInt

object ExtUtil {
    fun progress(userVal: Double, conditionVal: Double): Int {
        // For example, 45 of 60 gives 75. A condition of zero or less gives 0, and values above
        // the condition give more than 100.
        return if (conditionVal > 0) ((userVal * 100 / conditionVal).roundToInt()) else 0
    }


    fun deal(data: List<NowGoingBean.OngoingBean.RankRulesBean>): List<NowGoingBean.OngoingBean.RankRulesBean>{
        // subList returns a view backed by the input, not a copy.
        return if (data.size > 3) data.subList(0, 3) else data
    }

}
