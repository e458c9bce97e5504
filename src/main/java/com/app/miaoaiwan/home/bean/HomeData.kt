/*
 * Models the home screen response as one root object whose nested classes hold menus, banners,
 * sign-in progress, wallet, activity, service contacts, links and task lists. Every property
 * getter sends its stored field through defaultValue from DefaultValue, using the same fallback as
 * the initializer, so reads are shaped by that helper rather than only by what was parsed. Most
 * fields are strings, including amounts and statuses.
 */
package com.app.miaoaiwan.home.bean

import cn.obsarix.common_config.net.bean.DefaultValue

import com.app.miaoaiwan.R

/**
 * Root of the response; nested objects default to new empty instances, and their getters fall back
 * to new empty instances too.
 */
class HomeData : DefaultValue {
    val type: String = ""
        get() = defaultValue(field, "")
    /*** 九宫格  ***/
    val menu: List<Menu> = emptyList()
        get() = defaultValue(field, emptyList())

    /*** 最新发布  ***/
    val new: List<New> = emptyList()
        get() = defaultValue(field, emptyList())
    val sdkType: String = ""
        get() = defaultValue(field, "")
    val jumpType: String = ""
        get() = defaultValue(field, "")
    val userId: String = ""
        get() = defaultValue(field, "")
    /*** 签到进度  ***/
    val sign: List<Sign> = emptyList()
        get() = defaultValue(field, emptyList())

    val inviteCode: String = ""
        get() = defaultValue(field, "")
    /**
     * Holds balance and income strings.
     */
    val wallet: Wallet = Wallet()
        get() = defaultValue(field, Wallet())
    val activity: HomeActivityBean = HomeActivityBean()
        get() = defaultValue(field, HomeActivityBean())

    val h5Url: H5LinkUrl = H5LinkUrl()
        get() = defaultValue(field, H5LinkUrl())

    val service: HomeService = HomeService()
        get() = defaultValue(field, HomeService())

    /**
     * Items are HomeBanner, the only class here with constructor parameters.
     */
    val banners: List<HomeBanner> = emptyList()
        get() = defaultValue(field, emptyList())

    /**
     * Items are UserTask, which UserTaskAdapter binds to rows.
     */
    val userTasks: List<UserTask> = emptyList()
        get() = defaultValue(field, emptyList())

    val tasks: List<Task> = emptyList()
        get() = defaultValue(field, emptyList())

    /**
     * Unlike UserTask, this task type declares its title, type name and tags as non-null, so
     * callers can use them without !!.
     */
    class Task : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")
        val taskTitle: String = ""
            get() = defaultValue(field, "")
        val taskType: String = ""
            get() = defaultValue(field, "")
        val taskPrice: String = ""
            get() = defaultValue(field, "")
        // The three counts are nullable Ints whose getter fallback is 0.
        val total: Int? = 0
            get() = defaultValue(field, 0)
        val validCount: Int? = 0
            get() = defaultValue(field, 0)
        val surplus: Int? = 0
            get() = defaultValue(field, 0)
        val taskTypeName: String = ""
            get() = defaultValue(field, "")
        // Declared as Any so it can hold a URL string or some other image source.
        val img: Any = ""
            get() = defaultValue(field, "")
        val tags: List<String> = emptyList()
            get() = defaultValue(field, emptyList())
    }

    /**
     * UserTaskAdapter reads taskTitle, taskTypeName and tags with !!, so a null in any of these
     * makes that row fail to bind.
     */
    class UserTask : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")
        /**
         * Unlike New.countdown, this starts at "0" and falls back to "0", not an empty string.
         */
        val countdown: String = "0"
            get() = defaultValue(field, "0")
        /**
         * Nullable, and read with !! by the adapter.
         */
        val taskTypeName: String? = ""
            get() = defaultValue(field, "")
        val img: Any = ""
            get() = defaultValue(field, "")
        val taskTitle: String? = ""
            get() = defaultValue(field, "")
        val taskPrice: String = ""
            get() = defaultValue(field, "")
        val taskType: String = ""
            get() = defaultValue(field, "")
        val status: String = ""
            get() = defaultValue(field, "")
        val subStatus: String = ""
            get() = defaultValue(field, "")
        val typeName: String = ""
            get() = defaultValue(field, "")
        val statusName: String = ""
            get() = defaultValue(field, "")
        val subStatusName: String = ""
            get() = defaultValue(field, "")
        /**
         * Shown by the adapter with toString, so the fallback 0 prints as "0".
         */
        val validCount: Int? = 0
            get() = defaultValue(field, 0)
        val surplus: Int? = 0
            get() = defaultValue(field, 0)
        /**
         * The adapter passes this list to TaskTagAdapter, so its strings become the row's tags.
         */
        val tags: List<String>? = emptyList()
            get() = defaultValue(field, emptyList())
    }

    /**
     * Each parameter has a default, so HomeBanner() builds a placeholder banner whose icon is the
     * default banner drawable.
     */
    class HomeBanner(
        bannerId: String? = "",
        title: String? = "",
        bannerIconUrl: Any? = R.drawable.ic_default_banner,
        extendType: String? = "",
        extendData: String? = ""
    ) : DefaultValue {
        /**
         * Properties are var, so a banner can be changed after it is built, unlike the other
         * classes here.
         */
        var bannerId: String? = bannerId
            get() = defaultValue(field, "")
        var title: String? = title
            get() = defaultValue(field, "")
        var bannerIconUrl: Any? = bannerIconUrl
            get() = defaultValue(field, "")
        var extendType: String? = extendType
            get() = defaultValue(field, "")
        var extendData: String? = extendData
            get() = defaultValue(field, "")
    }


    /**
     * Holds three contact strings, each empty by default.
     */
    class HomeService : DefaultValue {
        val weixin: String = ""
            get() = defaultValue(field, "")
        val qq: String = ""
            get() = defaultValue(field, "")
        val daren: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * Holds the invite link and the reward explanation link.
     */
    class H5LinkUrl : DefaultValue {
        val inviteUrl: String = ""
            get() = defaultValue(field, "")
        val rewardExplain: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * status, image paths and target URL are all strings that default to empty.
     */
    class HomeActivityBean : DefaultValue {
        val status: String = ""
            get() = defaultValue(field, "")
        val activityImg: String = ""
            get() = defaultValue(field, "")
        val popupImg: String = ""
            get() = defaultValue(field, "")
        val activityUrl: String = ""
            get() = defaultValue(field, "")
    }

    class Wallet : DefaultValue {
        val balance: String = ""
            get() = defaultValue(field, "")
        val income: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * One entry of the grid menu; each field is a string that defaults to empty.
     */
    class Menu : DefaultValue {
        val menuId: String = ""
            get() = defaultValue(field, "")
        val tag: String = ""
            get() = defaultValue(field, "")
        val icon: String = ""
            get() = defaultValue(field, "")
        val title: String = ""
            get() = defaultValue(field, "")
        val menuType: String = ""
            get() = defaultValue(field, "")
        val menuData: String = ""
            get() = defaultValue(field, "")
        val inviteType: String = ""
            get() = defaultValue(field, "")
        val type: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * One step of the sign-in progress; flags, amounts and day count are strings rather than
     * numbers or booleans.
     */
    class Sign : DefaultValue {
        val isReceive: String = ""
            get() = defaultValue(field, "")
        val signId: String = ""
            get() = defaultValue(field, "")
        val reward: String = ""
            get() = defaultValue(field, "")
        val income: String = ""
            get() = defaultValue(field, "")
        val status: String = ""
            get() = defaultValue(field, "")
        val statusName: String = ""
            get() = defaultValue(field, "")
        val tokenLevel: String = ""
            get() = defaultValue(field, "")
        val signDays: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * Entry of the newest-published list; its tags are Tag objects, not the plain strings used by
     * Task and UserTask.
     */
    class New : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")
        val subStatus: String = ""
            get() = defaultValue(field, "")
        val countdown: String = ""
            get() = defaultValue(field, "")
        val taskTitle: String = ""
            get() = defaultValue(field, "")
        val taskType: String = ""
            get() = defaultValue(field, "")
        val taskTypeName: String = ""
            get() = defaultValue(field, "")
        val img: Any = ""
            get() = defaultValue(field, "")
        val taskPrice: String = ""
            get() = defaultValue(field, "")
        val publicName: String = ""
            get() = defaultValue(field, "")
        val rewardType: String = ""
            get() = defaultValue(field, "")
        /**
         * Each Tag carries its own taskId along with its name.
         */
        val tags: List<Tag> = emptyList()
            get() = defaultValue(field, emptyList())
        val status: String = ""
            get() = defaultValue(field, "")
        val subStatusName: String = ""
            get() = defaultValue(field, "")
    }

    /**
     * Pairs a tag name with the id of the task it belongs to.
     */
    class Tag : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")
        val name: String = ""
            get() = defaultValue(field, "")
    }
}
