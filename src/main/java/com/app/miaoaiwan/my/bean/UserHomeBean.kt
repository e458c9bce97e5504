/*
 * Holds the data for the user's home page: profile, wallet totals, banners, menus and advert
 * settings. Every property in every class has a default, so a no-argument UserHomeBean() gives a
 * complete empty object, with wallet amounts set to "0.00". The classes only hold values and have
 * no behaviour.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.home.bean.MenuExtendData
import java.io.Serializable

/**
 *@Package：com.app.miaoaiwan.my.bean
 *@ClassName: UserHomeBean
 *@Description: 用户主页接口数据
 */
data class UserHomeBean(
    val userInfo: UserInfo = UserInfo(),
    val userWallet: UserWallet = UserWallet(),
    val bannerList: List<BannerBean> = listOf(),
    val menus: List<MenuData> = listOf(),
    val spreadRemark: String = "",
    val isShowBindInvite: String = "",
    val canUsedCardCount: String = "",
    val advert: AdvertBean = AdvertBean(),
    /*插屏广告*/
    val chapingAdvert: IsAdvertBean = IsAdvertBean(),
    /*general-(isAdvert) 是否显示普通flag*/
    val isAdvert: IsAdvertBean = IsAdvertBean()
) {
    /**
     * headimgUrl and channelId are typed Any with an empty-string default, so code that reads them
     * must handle values that are not Strings.
     */
    data class UserInfo(
        val userId: String = "",
        val inviterId: String = "",
        val nickname: String = "",
        val headimgUrl: Any = "",
        val channelId: Any = "",
        val role: String = "", //角色
        val vipName: String = "",
        val registerDays: String = "" // 注册天数
    )

    /**
     * The amounts are Strings, not numbers, so any arithmetic or comparison must parse them first.
     */
    data class UserWallet(
        /*账户余额*/
        val balance: String = "0.00",
        /*累计收益*/
        val income: String = "0.00",
        /*今日收益*/
        val todayIncome: String = "0.00"
    )

    /**
     * BannerBean is Serializable and so is its nested ExtendDate, so any field added to either
     * class must also be Serializable.
     */
    data class BannerBean(
        val iconPath: String = "",
        val jumpType: String = "",
        val extendData: ExtendDate = ExtendDate()
    ) : Serializable {
        /**
         * Every field is a String that defaults to empty.
         */
        data class ExtendDate(
            val originalId: String = "",
            val itemType: String = "",
            val location: String = "",
            val sourceId: String = "",
            val lableName: String = "",
            /**
             * 官方链接
             */
            val link: String = "",
            val packageName: String = "",
            val commandWord: String = "",
            val taskId: String = "",
            /**
             * 路由
             */
            val path: String = ""
        ) : Serializable
    }

    /**
     * Unlike BannerBean, MenuData is not Serializable, and its extendData uses the shared
     * MenuExtendData type.
     */
    data class MenuData(
        val icon: String = "",
        /**
         * 标题
         */
        val title: String = "",
        val link: String = "",

        val jumpType: String = "",
        /**
         * 扩展参数
         */
        val extendData: MenuExtendData = MenuExtendData(),
        val packageName: String = "",
        val commandWord: String = ""
    )

    /**
     * AdvertBean is a plain class, not a data class, so it has no generated equals, copy or
     * toString, and two instances are equal only if they are the same object.
     */
    class AdvertBean(
        val adId: String = "",
        val adType: String = "",
        val advertiserId: String = "",
        val adName: String = "",
        val platform: String = "",
        val limit: String = "",
        val advertCode: String = ""
    )
}
