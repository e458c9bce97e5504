package com.app.miaoaiwan.home

import com.app.miaoaiwan.home.bean.MainPageBean

/**
 * Always returns a new empty mutable list, so there are no items.
 */
object NewTabHomeHomePackDatas : ()->List<MainPageBean.WechatPack.WechatInnerPack>{
    override fun invoke(): List<MainPageBean.WechatPack.WechatInnerPack> {
        return mutableListOf<MainPageBean.WechatPack.WechatInnerPack>()
    }
}
