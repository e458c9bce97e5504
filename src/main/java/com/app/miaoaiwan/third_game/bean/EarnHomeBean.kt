/*
 * Models one tab with its tasks, labels and banners; isSelect is mutable so selection can change
 * after the object is built.
 */
package com.app.miaoaiwan.third_game.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.my.bean.UserHomeBean
import java.io.Serializable

data class EarnHomeBean(
    val icon: String = "",
    val id: Int = 0,
    var isSelect: Boolean = false, // 是否是选中标签
    val name: String = "",
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val taskList: List<GameDetailBean> = arrayListOf(),
    val labels: List<LabelBean> = arrayListOf(),
    val bannerList: List<UserHomeBean.BannerBean> = listOf(),
) : Serializable {
    /**
     * Selection here is an Int with default 0, unlike the outer Boolean isSelect.
     */
    data class LabelBean(
        val id: Int = 0,
        val name: String = "",
        var isSelected: Int = 0
    ): Serializable
}
