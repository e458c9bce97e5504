package com.app.miaoaiwan.home

import com.app.miaoaiwan.my.bean.UserHomeBean

/**
 * Always returns a new empty mutable list, so there are no items.
 */
object NewTabHomeBannerTextDatas : ()->List<UserHomeBean.BannerBean>{
    override fun invoke(): List<UserHomeBean.BannerBean> {
        return mutableListOf<UserHomeBean.BannerBean>()
    }
}
