/*
 * Binds the reward entries of an ongoing game into item_ongoing_reward rows. Each row's binding
 * receives both its item and the fragment's shared click proxy. Rows are diffed by category title
 * for identity and by toString for content.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemOngoingRewardBinding
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

class GoRewardAdapter(
    val context: Context,
    val clickProxy: GoingChildGameFragment.HomeClickProxy
) : SimpleDataBindingAdapter<NowGoingBean.OngoingBean.ItemRewardDataBean, ItemOngoingRewardBinding>(
    context, R.layout.item_ongoing_reward,
    object : DiffUtil.ItemCallback<NowGoingBean.OngoingBean.ItemRewardDataBean>() {
        /**
         * 判断列表项是否是同一个对象
         */
        override fun areItemsTheSame(
            oldItem: NowGoingBean.OngoingBean.ItemRewardDataBean,
            newItem: NowGoingBean.OngoingBean.ItemRewardDataBean
        ): Boolean {
            // Entries that share a cateTitle are treated as the same row, so DiffUtil may pair
            // unrelated rewards.
            return oldItem.cateTitle == newItem.cateTitle
        }

        /**
         * 列表项显示内容是否发生变化
         */
        override fun areContentsTheSame(
            oldItem: NowGoingBean.OngoingBean.ItemRewardDataBean,
            newItem: NowGoingBean.OngoingBean.ItemRewardDataBean
        ): Boolean {
            // Content counts as changed only when the toString output differs.
            return oldItem.toString() == newItem.toString()
        }

    }) {
    override fun onBindItem(
        binding: ItemOngoingRewardBinding?,
        item: NowGoingBean.OngoingBean.ItemRewardDataBean?,
        holder: RecyclerView.ViewHolder?
    ) {
        // Both variables are set on every bind, so a recycled row never keeps the previous item or
        // proxy.
        binding?.info = item
        binding?.clickProxy = clickProxy

    }
}
