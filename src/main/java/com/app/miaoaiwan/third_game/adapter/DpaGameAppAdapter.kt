/*
 * Fills one row of the shared item_game_app layout from a DpaQuickTaskBean.DpaListBean. It loads
 * the icon with rounded corners through GlideUtil and writes the name, the two prices, the
 * description and the claim count as text. It then styles the label badge from the label text.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class DpaGameAppAdapter(mContext: Context, mDatas: MutableList<DpaQuickTaskBean.DpaListBean>) :
    CommonRecyclerAdapter<DpaQuickTaskBean.DpaListBean>(mContext, mDatas, R.layout.item_game_app) {
    override fun convert(holder: ViewHolder, item: DpaQuickTaskBean.DpaListBean) {
        GlideUtil.loadRec(mContext, item.appIcon, holder.itemView.findViewById<ImageView>(R.id.iv_game_pic),8f)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.appName
        holder.itemView.findViewById<TextView>(R.id.tv_money).text="¥"+item.taskPrice
        holder.itemView.findViewById<TextView>(R.id.tv_total_money).text=item.itemPrice +"元"
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text=item.showText
        holder.itemView.findViewById<TextView>(R.id.tv_count).text=item.taskReceiveUserCount+"人已领"
        val tvLabel=holder.itemView.findViewById<TextView>(R.id.tv_label)
        val labelText=item.label
        tvLabel.text=labelText
        // Both branches set visibility on every bind because rows are reused, so a row that hid a
        // blank label for one item must be shown again for the next.
        if (labelText.isBlank()){
            tvLabel.gone()
        }else{
            tvLabel.visible()
        }
        // Only "快审" gets the blue background. "免审", any other text and a blank label (which is
        // hidden anyway) all get the same small yellow background.
        when(labelText){
            "免审"-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_yellow_small)
            "快审"-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_blue)
            else-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_yellow_small)
        }
    }
}
