/*
 * One entry of a reward level's gifts list; all fields default to empty strings.
 */
package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

data class RewardLevelReward(val reward:String = "",
                             val typeName:String = "",
                             val type:String = "",
                             val remark:String = "") : Serializable
