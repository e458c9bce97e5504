/*
 * Converts a VIP level string into display values: a badge drawable, a short "V" tag, a Chinese
 * rank name, or the rank name joined to the tag. Each lookup matches exactly "1" through "7". Any
 * other string, including "0", "", " 1" or "8", leaves the level-0 default in place. The methods
 * share no state, so they can be called in any order.
 */
package com.app.miaoaiwan.util

import com.app.miaoaiwan.R

object VipManagerUtil {
    /**
     * Maps "1".."7" to ic_v1..ic_v7; e.g. "4" returns R.drawable.ic_v4.
     */
    fun getVipLevelPic(vipLevel: String): Int {
        // Returned unchanged for any string outside "1".."7".
        var vip = R.drawable.ic_v0
        when (vipLevel) {
            "1" -> {
                if (vipLevel.equals("1")) {
                    vip = R.drawable.ic_v1
                }
            }
            "2" -> {
                if (vipLevel.equals("2")) {
                    vip = R.drawable.ic_v2
                }
            }
            "3" -> {
                if (vipLevel.equals("3")) {
                    vip = R.drawable.ic_v3
                }
            }
            "4" -> {
                if (vipLevel.equals("4")) {
                    vip = R.drawable.ic_v4
                }
            }
            "5" -> {
                if (vipLevel.equals("5")) {
                    vip = R.drawable.ic_v5
                }
            }
            "6" -> {
                if (vipLevel.equals("6")) {
                    vip = R.drawable.ic_v6
                }
            }
            "7" -> {
                if (vipLevel.equals("7")) {
                    vip = R.drawable.ic_v7
                }
            }
        }
        return vip
    }

    /**
     * Maps "1".."7" to "V1".."V7"; e.g. "6" returns "V6".
     */
    fun getVipLevelTag(vipLevel: String): String {
        // Default tag for unmatched input.
        var vipTag = "V0"
        when (vipLevel) {
            "1" -> {
                if (vipLevel.equals("1")) {
                    vipTag = "V1"
                }
            }
            "2" -> {
                if (vipLevel.equals("2")) {
                    vipTag = "V2"
                }
            }
            "3" -> {
                if (vipLevel.equals("3")) {
                    vipTag = "V3"
                }
            }
            "4" -> {
                if (vipLevel.equals("4")) {
                    vipTag = "V4"
                }
            }
            "5" -> {
                if (vipLevel.equals("5")) {
                    vipTag = "V5"
                }
            }
            "6" -> {
                if (vipLevel.equals("6")) {
                    vipTag = "V6"
                }
            }
            "7" -> {
                if (vipLevel.equals("7")) {
                    vipTag = "V7"
                }
            }
        }
        return vipTag
    }

    /**
     * 获取等级名称
     */
    fun getVipLevelTag2(vipLevel: String): String {
        // Default name for unmatched input; levels 1 to 7 map to names in ascending rank.
        var vipTag = "新人"
        when (vipLevel) {
            "1" -> {
                if (vipLevel.equals("1")) {
                    vipTag = "青铜"
                }
            }
            "2" -> {
                if (vipLevel.equals("2")) {
                    vipTag = "白银"
                }
            }
            "3" -> {
                if (vipLevel.equals("3")) {
                    vipTag = "黄金"
                }
            }
            "4" -> {
                if (vipLevel.equals("4")) {
                    vipTag = "钻石"
                }
            }
            "5" -> {
                if (vipLevel.equals("5")) {
                    vipTag = "星耀"
                }
            }
            "6" -> {
                if (vipLevel.equals("6")) {
                    vipTag = "王者"
                }
            }
            "7" -> {
                if (vipLevel.equals("7")) {
                    vipTag = "至尊"
                }
            }
        }

        return vipTag
    }

    /**
     * 获取完整等级名称
     */
    fun getVipLevelCompleteTag(vipLevel: String): String {
        // Name comes first, then tag: "3" gives "黄金V3", and "9" gives "新人V0".
        return getVipLevelTag2(vipLevel)+getVipLevelTag(vipLevel)
    }
}
