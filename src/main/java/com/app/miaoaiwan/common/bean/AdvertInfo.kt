/*
 * Serializable ad record where every field has a default, so it can be built with no arguments;
 * strings default to empty and numbers to zero.
 */
package com.app.miaoaiwan.common.bean

import java.io.Serializable

data class AdvertInfo(
    val adId: String = "",
    val adName: String = "",
    val adPlatform: String = "",
    val adType: String = "",
    val advertCode: String = "",
    val advertiserId: Int = 0,
    val limit: Int = 0,
    val ruleId: String = "",
    val platform: Int = 0,
    val adLink: String = "",
    val keyword: String = "",
) : Serializable
