/*
 * Holds the parsed response for the in-progress task list: a list of ongoing task records, an
 * advert flag object and a banner list. Each OngoingBean nests three kinds of child beans: one
 * next-reward progress item, a list of reward items and rank-rule lists. Every property starts
 * with a non-null default (empty string, zero or empty list), so readers can use fields without
 * null checks.
 */
package com.app.miaoaiwan.third_game.fragment.going

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.my.bean.UserHomeBean

class NowGoingBean {
    var ongoing: List<OngoingBean> = emptyList()
    var isAdvert: IsAdvertBean = IsAdvertBean()
    /**
     * Declared val, unlike its siblings, so Kotlin code cannot reassign it after the object is
     * built.
     */
    val bannerList: List<UserHomeBean.BannerBean> = emptyList()

    class OngoingBean {
        // Record identifier, kept separate from taskId, which is a String.
        var recordId: Int = 0 // 记录id
        var taskId: String = ""
        var taskType: Int = 0
        var taskPrice: String = ""
        var status: Int = 0
        var subStatus: Int = 0
        var title: String = ""
        var itemId: Int = 0 // 游戏id
        var itemType: String = "" // item类型
        var appIcon: String = ""
        var endDate: String = ""
        var startDate: String = ""
        var taskSyncId: String = ""
        var subtitle: String = ""
        var buttonName: String = ""
        var jumpType: String = ""
        // Type is inferred from the initializer, so this is a NextRewardRuleBean that is never
        // null.
        var nextRewardRule = NextRewardRuleBean()
        var showTitle: String = ""
        var itemRewardData: List<ItemRewardDataBean> = emptyList()
        var ruleState: Int = 0
        var rankRules: List<RankRulesBean> = emptyList()
        // Starts as a mutable ArrayList while rankRules starts as emptyList, yet both are typed as
        // read-only List, so callers must cast to add items.
        var tmpRules:List<RankRulesBean> = ArrayList()
        // Prints every property in declaration order, and nested beans print through their own
        // toString.
        override fun toString(): String {
            return "OngoingBean(recordId=$recordId, taskId='$taskId', taskType=$taskType, taskPrice='$taskPrice', status=$status, subStatus=$subStatus, title='$title', itemId=$itemId, itemType='$itemType', appIcon='$appIcon', endDate='$endDate', startDate='$startDate', taskSyncId='$taskSyncId', subtitle='$subtitle', buttonName='$buttonName', jumpType='$jumpType', nextRewardRule=$nextRewardRule, showTitle='$showTitle', itemRewardData=$itemRewardData, ruleState=$ruleState, rankRules=$rankRules, tmpRules=$tmpRules)"
        }

        /**
         * 达标排行 排行榜
         */
        class RankRulesBean {
            var itemId: Int = 0
            var showText: String = ""
            var totalRewardMoney: String = ""

            override fun toString(): String {
                return "RankRulesBean(itemId=$itemId, showText='$showText', totalRewardMoney='$totalRewardMoney')"
            }

        }

        /**
         * 下一个奖励进度
         */
        class NextRewardRuleBean {
            var taskPrice: String = ""
            var showText: String = ""
            var receiveBtn: String = ""
            var rewardType: String = ""
            /**
             * The goal and the user's current value are held as Double, while userValText and
             * conditionValText carry display strings that nothing here derives from these numbers.
             */
            var conditionVal = 0.0
            var userVal = 0.0
            var userValText = ""
            var conditionValText = ""
            var unit: String = ""
            override fun toString(): String {
                return "NextRewardRuleBean(taskPrice='$taskPrice', showText='$showText', receiveBtn='$receiveBtn', rewardType='$rewardType', conditionVal=$conditionVal, userVal=$userVal, userValText='$userValText', conditionValText='$conditionValText', unit='$unit')"
            }
        }

        /**
         * item列表的 奖励
         */
        class ItemRewardDataBean {
            var icon: String = ""
            var rewardMoney: String = ""
            var cateTitle: String = ""
            override fun toString(): String {
                return "ItemRewardDataBean(icon='$icon', rewardMoney='$rewardMoney', cateTitle='$cateTitle')"
            }
        }
    }
}
