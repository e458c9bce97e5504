/*
 * Supplies a new, empty mutable list of banner entries on every call, so callers never share one
 * instance.
 */
package com.app.miaoaiwan.home

import com.app.miaoaiwan.my.bean.UserHomeBean

object NewTabHomeBannerTextDatas : ()->MutableList<UserHomeBean.BannerBean>{
    override fun invoke(): MutableList<UserHomeBean.BannerBean> {
        return mutableListOf<UserHomeBean.BannerBean>()
    }
}
