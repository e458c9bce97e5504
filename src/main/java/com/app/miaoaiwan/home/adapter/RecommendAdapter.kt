/*
 * Binds each recommended task to an item_recommend row, with title, type name, price in yuan, a
 * circular image, a horizontal tag strip backed by a nested TaskTagAdapter, and a completed and
 * remaining line. Some view ids come from com.app.miaoaiwanplus.R instead of the app's own R.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeData

class RecommendAdapter(context: Context, mDatas: MutableList<HomeData.Task>) :
    CommonRecyclerAdapter<HomeData.Task>(context, mDatas, R.layout.item_recommend) {

    override fun convert(holder: ViewHolder, item: HomeData.Task) {
        // taskTitle, taskTypeName and tags are asserted non-null with !!, so a task missing any of
        // them throws NullPointerException during binding.
        holder.setText(com.app.miaoaiwanplus.R.id.tv_name, item.taskTitle!!)
        holder.setText(R.id.tv_type_name, item.taskTypeName!!)
        holder.setText(R.id.tv_price, "${item.taskPrice}元")
        val ivPic = holder.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic)
        // Only the last row hides its divider. With 5 tasks, position 4 equals mDatas.size - 1 and
        // gets GONE, while positions 0 to 3 stay VISIBLE.
        holder.getView<View>(com.app.miaoaiwanplus.R.id.view_divider).visibility =
            if (holder.adapterPosition == mDatas.size - 1) View.GONE else View.VISIBLE
        GlideUtil.loadCircle(mContext, item.img, ivPic,R.drawable.ic_default_circle_pic, R.drawable.ic_default_circle_pic)
        val rvTag = holder.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_tag)
        // A fresh layout manager and TaskTagAdapter are created on every bind, which replaces
        // whatever the recycled row held before.
        rvTag.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvTag.adapter = TaskTagAdapter(mContext, item.tags!!)
        holder.setText(R.id.tv_extra_count, "${item.validCount}人已完成/剩余：${item.surplus}")
    }
}
