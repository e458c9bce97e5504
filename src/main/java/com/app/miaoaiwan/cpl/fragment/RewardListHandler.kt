/*
 * Applies a loaded reward list to the fragment. It picks the bean whose id matches mListId, copies
 * that bean's unit and progress into the fragment and adapter, fills the shown rows, and sets the
 * status and scope labels. mCplRewardDatas may end up as a filtered subset, while
 * mTempRewardedDatas keeps the full rule list.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.visible

class RewardListHandler(private val observer: RewardListObserver) : (List<CplRewardBean>) -> Unit {
    override fun invoke(it: List<CplRewardBean>) {
        val fragment = observer.fragment
        logcom("当前显示页面:" + fragment.mListId)
        // Only the first matching bean is used; if nothing matches, every field below keeps its
        // old value and only the scope label is set.
        val rewardBeen = it.filter { bean -> bean.id == fragment.mListId }
        if (rewardBeen.isNotEmpty()) {
            val cplRewardBean = rewardBeen[0]
            fragment.binding.cplReward = cplRewardBean
            fragment.unit = cplRewardBean.unit
            fragment.currentProgress = cplRewardBean.current
            fragment.currentProgressText = cplRewardBean.currentText
            // 设置 已充值和单位
            fragment.mCplRewardAdapter.currentMoney = cplRewardBean.currentText
            fragment.mCplRewardAdapter.unit = cplRewardBean.unit
            // This is the index of the first rule with status "0", or -1 when no rule has that
            // status.
            fragment.mCplRewardAdapter.firstUnreceiveIndex = cplRewardBean.rewardRule.indexOfFirst { it.receiveStatus == "0" }

            // 已领取的
            val rewardedList = cplRewardBean.rewardRule.filter { bean -> bean.receiveStatus == "1" }
            val unrewardedList = cplRewardBean.rewardRule.filter { bean -> bean.receiveStatus != "1" }
            // Example: the statuses 1,1,1,0 give three claimed rules, so only the one unclaimed
            // row is shown; with two or fewer claimed rules, every row is shown.
            if (rewardedList.isNotEmpty() && rewardedList.size > 2) { //>2
                fragment.binding.tvRewarded.visible()
                //将未领取数据重新赋值给需要显示的集合
                fragment.mCplRewardDatas.clear()
                fragment.mCplRewardDatas.addAll(unrewardedList)
                fragment.mCplRewardAdapter.notifyDataSetChanged()
            } else {
                fragment.binding.tvRewarded.gone()
                fragment.mCplRewardDatas.clear()
                fragment.mCplRewardDatas.addAll(cplRewardBean.rewardRule)
                fragment.mCplRewardAdapter.notifyDataSetChanged()
            }
            //这个是作为源数据进行保存
            fragment.mTempRewardedDatas.clear()
            fragment.mTempRewardedDatas.addAll(cplRewardBean.rewardRule)
            // Unparsable numbers leave the status text unchanged
            try {
                // Example: "50"/"100" gives 0.5 and takes the else branch, and so does "0"/"0",
                // which gives NaN. "5"/"0" gives Infinity and takes the first branch, because
                // Double division does not throw.
                val current = cplRewardBean.current.toDouble() / cplRewardBean.currentCondition.toDouble()
                if (current >= 1) {
                    fragment.binding.tvEndStatus.text = "待领取"
                } else {
                    fragment.binding.tvEndStatus.text = "达到领奖"
                }
            } catch (e: Exception) {
            }
        }
        // This label is set from mType even when no bean matched, and any other type clears it.
        fragment.binding.tvRankScope.text =
            when (fragment.mType) {
                "1" -> "试玩范围："
                "2" -> "充值范围："
                "3" -> "排行规则："
                else -> ""
            }
    }
}
