/*
 * Shows TitleBean items as channel rows and keeps a single selection. A tap sets select to 1 on
 * the tapped item and 0 on all the others, rebinds every row, and then tells the fragment's proxy
 * which position was chosen.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemChannelTextBinding
import com.app.miaoaiwan.home.dialog.binding.BaseDataBindingAdapter
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter

class ChannelTitleAdapter(context: Context, channelClickProxy: NowGoingGameFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<TitleBean,ItemChannelTextBinding>(context,R.layout.item_channel_text,
        object : DiffUtil.ItemCallback<TitleBean>() {
            /**
             * 判断列表项是否是同一个对象
             */
            override fun areItemsTheSame(
                oldItem: TitleBean,
                newItem: TitleBean
            ): Boolean {
                // Rows are matched by name, so duplicate names count as the same row.
                return oldItem.name == newItem.name
            }

            /**
             * 列表项显示内容是否发生变化
             */
            override fun areContentsTheSame(
                oldItem: TitleBean,
                newItem: TitleBean
            ): Boolean {
                // Compares toString output, so a change counts only if toString shows it.
                return TextUtils.equals(oldItem.toString(), newItem.toString())
            }

        }){

    init {
        setOnItemClickListener(object : BaseDataBindingAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Walks every item instead of tracking the previous selection, which also clears
                // any stray flags. For example, tapping position 2 of 4 leaves the select values
                // as 0, 0, 1, 0.
                for (i in 0 until itemCount){
                    if (position == i){
                        getItem(i).select = 1
                    }else{
                        getItem(i).select = 0
                    }
                }
                // The flags were changed in place on the existing items, so every row is rebound
                // to show the new state.
                notifyDataSetChanged()

                // Runs after the flags are updated, so the proxy sees the new selection.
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
