/*
 * Wraps a single RewardLevelBean popup, defaulting to a fresh instance.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.cpa.bean.RewardLevelBean

data class VipPopBean (val popup: RewardLevelBean = RewardLevelBean())
