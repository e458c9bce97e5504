package com.app.miaoaiwan.home

import com.app.miaoaiwan.home.bean.LuckProgresBean

/**
 * Always returns a new empty mutable list, so there are no items.
 */
object NewTabHomeLuckProgresDatas : ()->List<LuckProgresBean>{
    override fun invoke(): List<LuckProgresBean> {
        return mutableListOf<LuckProgresBean>()
    }
}
