package com.app.miaoaiwan.common.ad

/**
 * Passed as slotType to IAdProcess.loadAd and showAd.
 */
object AdSlotType {

    const val AD_VIDEO = 1//激励视频
    const val AD_FULLSCREEN = 2//全屏视频
    const val AD_SPLASH = 3//开屏
    const val AD_INTERSTITIAL = 4//插屏
    const val AD_BANNER = 5 //横幅视图
    const val AD_INFO_FLOW = 6//信息流
}
