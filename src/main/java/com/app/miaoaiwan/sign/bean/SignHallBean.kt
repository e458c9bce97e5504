/*
 * Models the sign-in hall data: streak days and rewards, a per-date sign list, three task lists
 * (new, growUps, challenges), and today's and tomorrow's sign state. As in the detail bean, every
 * getter routes its field and a fallback of the same type through defaultValue from DefaultValue,
 * and every property is a val set only by its initializer here. Counts and times are carried as
 * strings rather than numbers, with "0" as their default so they can be parsed where "" could not.
 */
package com.app.miaoaiwan.sign.bean

import cn.obsarix.common_config.net.bean.DefaultValue

// 签到大厅
class SignHallBean : DefaultValue {

    val days: String = ""
        get() = defaultValue(field, "")

    val rewards: String = ""
        get() = defaultValue(field, "")

    val type: String = ""
        get() = defaultValue(field, "")

    val signData: List<SignData> = emptyList()
        get() = defaultValue(field, emptyList())

    val new: List<New> = emptyList()
        get() = defaultValue(field, emptyList())

    val growUps: List<GrowUp> = emptyList()
        get() = defaultValue(field, emptyList())

    val challenges: List<Challenges> = emptyList()
        get() = defaultValue(field, emptyList())

    /**
     * today and tomorrow each build a fresh Today or Tomorrow as the fallback on every read.
     */
    val today: Today = Today()
        get() = defaultValue(field, Today())

    val tomorrow: Tomorrow = Tomorrow()
        get() = defaultValue(field, Tomorrow())


    class Tomorrow : DefaultValue {
        val reward: String = ""
            get() = defaultValue(field, "")

        // Here tokenLevel is a String, while SignDetailBean keeps it as Int?, so a value moved
        // between them must be converted; for example, "3".toInt() gives 3.
        val tokenLevel: String = ""
            get() = defaultValue(field, "")

    }

    class GrowUp : DefaultValue {
        val growId: String = ""
            get() = defaultValue(field, "")

        /**
         * num and total default to "0" rather than ""; a caller doing num.toInt() on the default
         * gets 0, whereas "".toInt() would throw NumberFormatException.
         */
        val num: String = "0"
            get() = defaultValue(field, "0")

        val money: String = ""
            get() = defaultValue(field, "")

        val status: String = ""
            get() = defaultValue(field, "")

        val total: String = "0"
            get() = defaultValue(field, "0")
    }


    class Challenges : DefaultValue {
        val challengeId: String = ""
            get() = defaultValue(field, "")

        val recordId: String = ""
            get() = defaultValue(field, "")

        val day: String = ""
            get() = defaultValue(field, "")

        val num: String = "0"
            get() = defaultValue(field, "0")

        val money: String = ""
            get() = defaultValue(field, "")

        val status: String = ""
            get() = defaultValue(field, "")

        /**
         * total, like num, falls back to "0"; startTime and surplusTime follow as the only time
         * values in Challenges, and surplusTime also defaults to "0", so an unset remaining time
         * parses as zero.
         */
        val total: String = "0"
            get() = defaultValue(field, "0")

        //  开始时间
        val startTime: String = ""
            get() = defaultValue(field, "")

        //  距离结束剩余时间
        val surplusTime: String = "0"
            get() = defaultValue(field, "0")
    }


    class New : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")

        /**
         * countdown defaults to "0", the same parseable zero used for num and total.
         */
        val countdown: String = "0"
            get() = defaultValue(field, "0")

        val taskTitle: String = ""
            get() = defaultValue(field, "")

        val taskType: String = ""
            get() = defaultValue(field, "")

        val taskTypeName: String = ""
            get() = defaultValue(field, "")

        //  图片
        val img: Any = ""
            get() = defaultValue(field, "")

        val taskPrice: String = ""
            get() = defaultValue(field, "")

        val publicName: String = ""
            get() = defaultValue(field, "")

        val rewardType: String = ""
            get() = defaultValue(field, "")

        val tags: List<String> = emptyList()
            get() = defaultValue(field, emptyList())

        val status: String = ""
            get() = defaultValue(field, "")

        /**
         * subStatus and subStatusName sit next to status as a second state pair; all three default
         * to "".
         */
        val subStatus: String = ""
            get() = defaultValue(field, "")

        val subStatusName: String = ""
            get() = defaultValue(field, "")
    }


    // 今日签到
    class Today : DefaultValue {
        val isReceive: String = ""
            get() = defaultValue(field, "")

        val reward: String = ""
            get() = defaultValue(field, "")

        //  签到id
        val signId: String = ""
            get() = defaultValue(field, "")

        val status: String = ""
            get() = defaultValue(field, "")
        val tokenLevel: String = ""
            get() = defaultValue(field, "")
    }

    class SignData : DefaultValue {
        /**
         * These are the date, reward and status of one entry in signData; all default to "", so an
         * entry with no date reads as empty text.
         */
        val date: String = ""
            get() = defaultValue(field, "")

        val reward: String = ""
            get() = defaultValue(field, "")

        val status: String = ""
            get() = defaultValue(field, "")
    }
}
