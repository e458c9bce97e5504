package com.app.miaoaiwan.common.ad

/**
 * These values are the platformType cases in AdPlatformFactory.getAdPlatformInstance; renumbering
 * one changes which processor it returns.
 */
object AdPlatformType {

    //广点通
    const val GDT = 1

    //穿山甲
    const val CSJ = 2

    //快手
    const val KS = 3

    //百度
    const val BD = 4
}
