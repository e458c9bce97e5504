/*
 * Returns a newly created, empty mutable list of LuckProgresBean entries on every invocation.
 */
package com.app.miaoaiwan.home

import com.app.miaoaiwan.home.bean.LuckProgresBean

object NewTabHomeLuckProgresDatas : ()->MutableList<LuckProgresBean>{
    override fun invoke(): MutableList<LuckProgresBean> {
        return mutableListOf<LuckProgresBean>()
    }
}
