/*
 * Returns a newly created, empty mutable list of WechatInnerPack items each time it is invoked.
 */
package com.app.miaoaiwan.home

import com.app.miaoaiwan.home.bean.MainPageBean

object NewTabHomeHomePackDatas : ()->MutableList<MainPageBean.WechatPack.WechatInnerPack>{
    override fun invoke(): MutableList<MainPageBean.WechatPack.WechatInnerPack> {
        return mutableListOf<MainPageBean.WechatPack.WechatInnerPack>()
    }
}
