/*
 * Binds TitleBean items into item_channel_text rows and forwards the position of a tapped row to
 * the fragment's click proxy. Unlike ChannelTitleAdapter, it never changes any item's select flag
 * itself, so any highlighting depends on the proxy updating the list.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemChannelTextBinding
import com.app.miaoaiwan.home.dialog.binding.BaseDataBindingAdapter
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.TitleBean

class GameTitleAdapter(context: Context,channelClickProxy: NowGameChildFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<TitleBean,ItemChannelTextBinding>(context,R.layout.item_channel_text,
        object : DiffUtil.ItemCallback<TitleBean>() {
            /**
             * 判断列表项是否是同一个对象
             */
            override fun areItemsTheSame(
                oldItem: TitleBean,
                newItem: TitleBean
            ): Boolean {
                // Identity is the name alone, so two titles with the same name are treated as the
                // same row.
                return oldItem.name == newItem.name
            }

            /**
             * 列表项显示内容是否发生变化
             */
            override fun areContentsTheSame(
                oldItem: TitleBean,
                newItem: TitleBean
            ): Boolean {
                // Content equality compares toString output, so it detects only the changes that
                // TitleBean's toString reflects.
                return TextUtils.equals(oldItem.toString(), newItem.toString())
            }

        }){

    init {
        setOnItemClickListener(object : BaseDataBindingAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Only the adapter position is passed on, so the proxy must look up the item
                // itself.
                channelClickProxy.selectTitle(position)
            }

        })
    }

    override fun onBindItem(
        binding: ItemChannelTextBinding?,
        item: TitleBean?,
        holder: RecyclerView.ViewHolder?
    ) {
        binding?.setInfo(item)
    }
}
