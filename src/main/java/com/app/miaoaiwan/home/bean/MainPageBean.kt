/*
 * Models the home page response as one data class with nested data classes for each section. Every
 * constructor parameter has a default, so a bare MainPageBean() gives empty strings, empty lists,
 * zero counters and nested objects built the same way. RankList, its Info entries and their Task
 * entries implement LiveEvent, so these objects can be posted through LiveEventBus.
 */
package com.app.miaoaiwan.home.bean

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.common.bean.ServeInfo
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 *
 * @desc:首页接口结果
 */
data class MainPageBean(
    val inviteCode: String = "",
    val inviteData: InviteData = InviteData(),
    val noticeList: List<Notice> = listOf(),
    val otherTaskList: MutableList<OtherTask> = mutableListOf(),
    val rankList: RankList = RankList(),
    val redPacketList: RedPacketList = RedPacketList(),
    val serviceData: ServeInfo = ServeInfo(),
    val tabBar: List<TabBar> = listOf(),
    val todayIncome: String = "",
    val underWayTaskCount: String = "",
    val userWalletMoney: String = "",
    val redPacketForce: String = "",
    val carveUpActivityData: CarveUpActivityData = CarveUpActivityData(),
    val webCplTaskList: List<WebCplTask> = emptyList(),
    val menus: List<QuickMenu> = emptyList(),
    val wechat: WechatPack = WechatPack(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    //大厅样式
    val hallType: Int = 1,
    val isFinishedFirstSignIn: Int = 0,
    val bannerList: List<UserHomeBean.BannerBean> = emptyList(),
    ) {

    /**
     * Holds three strings that all default to empty. The serviceData field above uses ServeInfo,
     * not this type.
     */
    data class ServiceData(
        val daren: String = "",
        val shangwu: String = "",
        val kefu: String = ""
    )

    data class InviteData(
        val inviteDetail: String = "",
        val inviteUrl: String = ""
    )

    /**
     * Keeps separate mutable lists of Info for each of three days, so callers can add or remove
     * entries in place.
     */
    data class RankList(
        val beforeYesterday: MutableList<Info> = mutableListOf(),
        val today: MutableList<Info> = mutableListOf(),
        val yesterday: MutableList<Info> = mutableListOf()
    ): LiveEvent {
        /**
         * isOpen is the only var here, so it can be flipped after the data is built. Because this
         * is a data class, the flip also changes equals and hashCode.
         */
        data class Info(
            val headimgUrl: String = "",
            val nickname: String = "",
            val tasks: List<Task> = listOf(),
            var isOpen: Boolean = false,
            val todayMoney: String = "",
            val totalMoney: String = "",
            val userId: String = ""
        ): LiveEvent {

            /**
             * Implements LiveEvent like its enclosing types, so a single task can be posted as an
             * event on its own.
             */
            data class Task(
                val icon: String = "",
                val jumpType: String = "",
                val money: String = "",
                val name: String = "",
                val taskId: String = ""
            ): LiveEvent
        }
    }

    /**
     * source, type and userId are Ints defaulting to 0, while the other fields are Strings
     * defaulting to empty.
     */
    data class Notice(
        val headimgUrl: String = "",
        val money: String = "",
        val nickname: String = "",
        val remark: String = "",
        val showMark: String = "",
        val source: Int = 0,
        val sourceName: String = "",
        val type: Int = 0,
        val userId: Int = 0
    )

    /**
     * taskLimit is a var and can be changed in place. isNewUser and canCarveUp are strings, not
     * booleans, so callers compare text values.
     */
    data class CarveUpActivityData(
        val baseTask: String = "",
        var taskLimit: Int = 0,
        val isNewUser: String = "",
        val canCarveUp: String = "",
        val receiveLotteryNum: Int = 0,
        val carveUpMoney: String = "",
    )

    /**
     * icon is typed Any and defaults to a drawable resource Int, so consumers must handle more
     * than one icon type. The default title and subtitle are placeholder texts, so a default-built
     * OtherTask shows as a placeholder entry.
     */
    data class OtherTask(
        val icon: Any = R.drawable.ic_default_pic,
        val jumpType: String = "",
        val link: String = "",
        val extendData: ExtendData = ExtendData(),
        val subtitle: String = "即将上线",
        val title: String = "敬请期待"
    ) {

        /**
         * This is OtherTask.ExtendData, a separate type from RedPacketDetail.ExtendData despite
         * the shared name.
         */
        data class ExtendData(
            val originalId: String = "",
            val itemType: String = "",
            val location: String = "",
            val sourceId: String = "",
            val lableName: String = "",
            val link: String = "",
            val taskId: String = "",
            val path: String = ""
        )
    }

    data class RedPacketList(
        val list: List<RedPacketDetail> = listOf(),
        val totalMoney: String = ""
    ) {
        /**
         * icon is also Any here, but its default is an empty string rather than a resource id.
         */
        data class RedPacketDetail(
            val extendData: ExtendData = ExtendData(),
            val jumpType: String = "",
            val icon: Any = "",
            val label: String = "",
            val rewardMoney: String = "",
            val title: String = "")
        {
            data class ExtendData(
                val rewardType: String = "",
                val taskId: String = "",
            )
        }
    }

    /**
     * jumpType defaults to "0", not to an empty string like the jumpType fields in the other
     * types.
     */
    data class TabBar(
        val title: String = "",
        val isFinishedTodaySignIn: String = "",
        val todaySignInRewardMoney: String = "",
        val afterExpendRewardMoney: String = "",
        val jumpType: String = "0"
    )

    /**
     * MainPageBean's field of this type is also named wechat, so the inner list is reached as
     * wechat.wechat.
     */
    data class WechatPack(
        val totalMoney: String = "",
        val title: String = "",
        val subtitle: String = "",
        val wechat: List<WechatInnerPack> = emptyList(),
    ) {
        data class WechatInnerPack(
            val reward: String = "",
            val wechatType: String = "",
            val title: String = "",
            val jumpType: String = "",
            val button: String = ""
        )
    }

    data class QuickMenu(
        val title: String = "",
        val listType: String = "",
        val labelId: Int = 0,
        val menuId: Int = 0,
        val defaultMenu: Int = 0
    )
}
