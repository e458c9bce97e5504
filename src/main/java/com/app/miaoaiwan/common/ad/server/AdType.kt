package com.app.miaoaiwan.common.ad.server

/**
 * 广告类型
 * 1-激励性视频
 * 2-全屏视频
 * 3-开屏视频
 * 4-插屏
 * 5-banner(线上)
 * 6-信息流
 */
object AdType {
    /**
     * String codes 1 to 6, in the order of the list above.
     */
    val REWARD_VIDEO = "1"
    val FULL_VIDEO = "2"
    val SPLASH_VIDEO = "3"
    val INTERSTITIAL = "4"
    val BANNER = "5"
    val INFO_FLOW = "6"
}
