/*
 * Binds the rank rules of an ongoing game into item_ongoing_rule rows. Each row's binding receives
 * its rule and the fragment's shared click proxy. Rows are matched by itemId and compared through
 * toString.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemOngoingRuleBinding
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

class GoRuleAdapter(
    val context: Context,
    val clickProxy: GoingChildGameFragment.HomeClickProxy
) :
    SimpleDataBindingAdapter<NowGoingBean.OngoingBean.RankRulesBean, ItemOngoingRuleBinding>(
        context, R.layout.item_ongoing_rule,
        object : DiffUtil.ItemCallback<NowGoingBean.OngoingBean.RankRulesBean>() {
            /**
             * 判断列表项是否是同一个对象
             */
            override fun areItemsTheSame(
                oldItem: NowGoingBean.OngoingBean.RankRulesBean,
                newItem: NowGoingBean.OngoingBean.RankRulesBean
            ): Boolean {
                // A rule with the same itemId is treated as the same row even when its other
                // fields differ; those differences are caught by the content check.
                return oldItem.itemId == newItem.itemId
            }

            /**
             * 列表项显示内容是否发生变化
             */
            override fun areContentsTheSame(
                oldItem: NowGoingBean.OngoingBean.RankRulesBean,
                newItem: NowGoingBean.OngoingBean.RankRulesBean
            ): Boolean {
                // Content counts as changed only when toString shows it.
                return oldItem.toString() == newItem.toString()
            }

        }) {

    override fun onBindItem(
        binding: ItemOngoingRuleBinding?,
        item: NowGoingBean.OngoingBean.RankRulesBean?,
        holder: RecyclerView.ViewHolder?
    ) {
        // Setting both on each bind keeps recycled rows from showing stale rules.
        binding?.info = item
        binding?.clickProxy = clickProxy
    }

}
