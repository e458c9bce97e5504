/*
 * One profit entry in a reward level, with an icon and display text.
 */
package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

data class RewardLevelProfit(val icon:String = "",//图片地址
                             val subtitle:String = "",
                             val title:String = "") : Serializable
