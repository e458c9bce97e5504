/*
 * Models sign-in detail data as a tree of read-only beans: flat sign fields sit next to an ad
 * block, a game block and a dianke block, and each block nests its own lists or sub-beans. Every
 * property getter passes its backing field plus a fallback of the same type to defaultValue from
 * DefaultValue, so reads go through that helper rather than returning the field directly. All
 * properties are val with initializers, and no code here assigns them after construction.
 */
package com.app.miaoaiwan.sign.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class SignDetailBean : DefaultValue {
    /**
     * The fallback argument is built on every read, so each access to ad creates a new Ad, which
     * in turn creates an Advert, whatever defaultValue returns.
     */
    val ad: Ad = Ad()
        get() = defaultValue(field, Ad())

    val game: Game = Game()
        get() = defaultValue(field, Game())

    val dianke: DkBean = DkBean()
        get() = defaultValue(field, DkBean())

    val isReceive: String = ""
        get() = defaultValue(field, "")
    val reward: String = ""
        get() = defaultValue(field, "")
    val signId: String = ""
        get() = defaultValue(field, "")
    //  状态
    val status: String = ""
        get() = defaultValue(field, "")
    /**
     * Declared Int? yet given a non-null 0 as both initializer and fallback; in SignHallBean the
     * same name is a String, so the two beans do not share a type for it.
     */
    val tokenLevel: Int? = 0
        get() = defaultValue(field, 0)
    val tokenName: String = ""
        get() = defaultValue(field, "")

    class Ad : DefaultValue  {
        //        广告
        val advert: Advert = Advert()
            get() = defaultValue(field, Advert())
        // click, finishClick, finishView and view share the 0 initializer and fallback, so a value
        // of 0 cannot tell a real count of zero from the initial value.
        val click: Int? = 0
            get() = defaultValue(field, 0)
        val finishClick: Int? = 0
            get() = defaultValue(field, 0)

        val finishView: Int? = 0
            get() = defaultValue(field, 0)
        val view: Int? = 0
            get() = defaultValue(field, 0)
        //        详情
        val title: String = ""
            get() = defaultValue(field, "")
        val des: String = ""
            get() = defaultValue(field, "")
        val remark: String = ""
            get() = defaultValue(field, "")

        class Advert : DefaultValue  {
            val adId: String = ""
                get() = defaultValue(field, "")
            val advertId: String = ""
                get() = defaultValue(field, "")
            val advertiserId: String = ""
                get() = defaultValue(field, "")
        }

    }


    class Game : DefaultValue  {
        val gameLength: Int? = 0
            get() = defaultValue(field, 0)
        /**
         * An empty list is both the initial value and the fallback, so with no recommendations a
         * loop over it runs zero times.
         */
        val isRecommend: List<IsRecommend> = emptyList()
            get() = defaultValue(field, emptyList())
        val time: Int? = 0
            get() = defaultValue(field, 0)

        class IsRecommend : DefaultValue  {
            val activityType: String = ""
                get() = defaultValue(field, "")
            val gameId: String = ""
                get() = defaultValue(field, "")
            val gameName: String = ""
                get() = defaultValue(field, "")
            val icon: String = ""
                get() = defaultValue(field, "")
            val openUrl: String = ""
                get() = defaultValue(field, "")
            val totalFee: String = ""
                get() = defaultValue(field, "")
            val weight: String = ""
                get() = defaultValue(field, "")
        }

    }


    class DkBean : DefaultValue  {
        val type: String = ""
            get() = defaultValue(field, "")
        val title: String = ""
            get() = defaultValue(field, "")
        val des: String = ""
            get() = defaultValue(field, "")
        val play: Int? = 0
            get() = defaultValue(field, 0)
        val playNum: Int? = 0
            get() = defaultValue(field, 0)


        val example: ExampleBean = ExampleBean()
            get() = defaultValue(field, ExampleBean())

        class ExampleBean : DefaultValue  {
            // app and game share the TryGameBean item type, which carries only icon and totalFee;
            // both lists start empty.
            val app: List<TryGameBean> = emptyList()
                get() = defaultValue(field, emptyList())
            val game: List<TryGameBean> = emptyList()
                get() = defaultValue(field, emptyList())

            class TryGameBean : DefaultValue  {
                val icon: String = ""
                    get() = defaultValue(field, "")
                val totalFee: String = ""
                    get() = defaultValue(field, "")
            }
        }
    }

}
