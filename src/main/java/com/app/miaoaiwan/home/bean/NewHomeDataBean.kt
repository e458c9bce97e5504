/*
 * Describes a home screen payload as one immutable tree of nested data classes with no behaviour.
 * Every property has a default: an empty string, an empty list or an empty nested instance. So an
 * instance built with no arguments, or with only some values, has no nulls at any depth. Amounts,
 * counts and flags are all held as strings, so readers must convert them themselves.
 */
package com.app.miaoaiwan.home.bean

/**
 * Nested objects default to fresh empty instances, so a chain like wallet.balance yields an empty
 * string rather than failing.
 */
data class NewHomeDataBean(
     val activity: Activity = Activity(),
     val h5Url: H5Url = H5Url(),
     val inviteCode: String = "",
     val jumpType: String = "",
     val menu: List<Menu> = listOf(),
     val sdkType: String = "",
     val tabBarType: String = "",
     val service: Service = Service(),
     val invite:Invite = Invite(),
     val userId: String = "",
     val userWallets: List<UserWallet> = listOf(),
     val wallet: Wallet = Wallet(),
     val ongoing: OnGoing = OnGoing(),
     val subMenu: List<SubMenu> = listOf(),
     val tabbar: List<Tabbar> = listOf()
) {
    data class Activity(
        val status: String = "",
        val activityImg: String = "",
        val popupImg: String = "",
        val activityUrl: String = ""
    )

    data class H5Url(
        val inviteUrl: String = "",
        val rewardExplain: String = ""
    )

    /**
     * isInvite is a string, not a Boolean, so its meaning depends on how callers compare it.
     */
    data class Invite(
        val isInvite:String = "",
        val inviteImg: String = "",
        val popImg: String = "",
        val title: String = "",
        val subTitle: String = "",
        val popTitle:String="",
        val limitTime: String = "",
        val rewardMoney: String = "",
    )

    data class Menu(
        val icon: String = "",
        val inviteType: String = "",
        val menuData: String = "",
        val menuId: String = "",
        val menuType: String = "",
        val sdkType: String = "",
        val tag: String = "",
        val title: String = ""
    )

    data class Service(
        val daren: String = "",
        val weixin: String = ""
    )

    data class UserWallet(
        val headimgUrl: String = "",
        val money: String = "",
        val nickname: String = "",
        val source: String = "",
        val sourceName: String = "",
        val remark: String = "",
        val type: String = ""
    )

    data class Wallet(
        val balance: String = "",
        val todayIncome: String = ""
    )

    /**
     * The inner ongoing field has the same name as the outer property, so it is read as
     * ongoing.ongoing.
     */
    data class OnGoing(
        val taskCount: String = "",
        val ongoing: String = "",
        val sign: String = ""
    )

    data class SubMenu(
        val title: String = "",
        val url: String = ""
    )

    data class Tabbar(
        val title: String = "",
        val jumpType: String = ""
    )
}
