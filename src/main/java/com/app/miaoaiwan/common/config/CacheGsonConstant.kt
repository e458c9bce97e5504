package com.app.miaoaiwan.common.config

/**
 * @description 缓存gson字符传key
 */
object CacheGsonConstant {
    /**
     * 首页的数据
     */
    const val HOME_KEY1: Int = 0x00000001

    /**
     * 游戏首页的板块数据
     */
    const val HOME_KEY2: Int = 0x00000002
}
