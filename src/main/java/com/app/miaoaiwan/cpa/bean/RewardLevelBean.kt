/*
 * Holds one reward level: its profit and gift lists plus level, count, status and title text.
 */
package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

/**
 * Every field defaults to empty, so an instance can be built with no arguments.
 */
data class RewardLevelBean(
    val profits: List<RewardLevelProfit> = emptyList(),
    val gifts: List<RewardLevelReward> = emptyList(),
    val level: String = "",
    val levelName: String = "",
    val taskNum: String = "",
    val needNum: String = "",
    val status: String = "",
    val title: String = "",
    val subtitle: String = ""
) : Serializable
