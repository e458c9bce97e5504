/*
 * Models a home payload as nested data classes, reusing wallet, tab, service, link and invite
 * types from NewHomeDataBean. Every property has a default, so each class can be built with no
 * arguments. The rank types implement LiveEvent, so they can be posted through LiveEventBus.
 */
package com.app.miaoaiwan.home.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * signStatus is the only var at this level, so it can be updated after construction.
 */
data class TaskHomeBean(
    val tabbar: List<NewHomeDataBean.Tabbar> = listOf(),
    val userId: String = "",//用户ID
    val wallet: NewHomeDataBean.Wallet = NewHomeDataBean.Wallet(),
    val menu: List<Menu> = listOf(),
    val ongoing: List<Ongoing> = listOf(),
    val games: List<RecommendGameBean> = listOf(),
    var signStatus: String = "",
    val userRanks: Rank = Rank(),
    val service: NewHomeDataBean.Service = NewHomeDataBean.Service(),
    val h5Url: NewHomeDataBean.H5Url = NewHomeDataBean.H5Url(),
    val vipImg: String = "",
    val inviteCode: String = "",
    val userWallets: List<NewHomeDataBean.UserWallet> = listOf(),
    val tabBarType: String = "",
    val invite: NewHomeDataBean.Invite = NewHomeDataBean.Invite(),
    val isGift: String = "",
) {

    /**
     * icon is typed Any, so it may hold a non-string value; it defaults to an empty string.
     */
    data class Menu(
        val menuName: String = "",//菜单名
        var icon: Any = "",//图标
        val jumpType: String = "",
        val subtitle: String = "" //副标题
    )


    data class Ongoing(
        val recordId: String = "",
        val taskId: String = "",
        val title: String = "",
        val icon: String = "",
        val buttonName: String = "",
        val jumpType: String = "",
        val money: String = "",
    )

    data class Rank(
        val today: List<Info> = arrayListOf(),
        val yesterday: List<Info> = arrayListOf(),
        val beforeYes: List<Info> = arrayListOf(),
    ) : LiveEvent {
        /**
         * isOpen is mutable and tasks is a MutableList, so an entry can change in place after it
         * is built.
         */
        data class Info(
            val nickname: String = "",
            var isOpen: Boolean = false,
            val totalMoney: String = "",
            val todayMoney: String = "",
            val headimgUrl: String = "",
            val tasks: MutableList<Task> = arrayListOf(),
        ) : LiveEvent {
            data class Task(
                val taskId: String = "",
                val icon: String = "",
                val name: String = "",
                val money: String = "",
                val jumpType: String = "",
            ) : LiveEvent
        }

    }
}
