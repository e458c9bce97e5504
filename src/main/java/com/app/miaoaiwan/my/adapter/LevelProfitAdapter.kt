/*
 * Binds the content entries of one VIP profit into item_level_profit rows. Each row loads the
 * entry's icon through GlideUtil and shows its title and subtitle in two text views.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.VipHomeBean
import kotlinx.android.synthetic.main.item_level_profit.view.*

class LevelProfitAdapter(context: Context, mDatas: MutableList<VipHomeBean.Profit.Content>) : CommonRecyclerAdapter<VipHomeBean.Profit.Content>(context, mDatas, R.layout.item_level_profit) {
    override fun convert(holder: ViewHolder, item: VipHomeBean.Profit.Content) {
        GlideUtil.load(mContext,item.icon,holder.itemView.iv_pic)
        holder.itemView.tv_name1.text=item.title
        holder.itemView.tv_name2.text=item.subtitle
    }
}
