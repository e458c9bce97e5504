/*
 * Binds a CpaListBean into the same item_game_app row used for DPA tasks, with identical
 * field-to-view mapping. Icon, title, prices, description and claim count are plain text or image
 * loads. The only logic is around the label badge, which is hidden when blank and coloured by its
 * text.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.CpaListBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class GameAppAdapter(mContext: Context, mDatas: MutableList<CpaListBean>) :
    CommonRecyclerAdapter<CpaListBean>(mContext, mDatas, R.layout.item_game_app) {
    override fun convert(holder: ViewHolder, item: CpaListBean) {
        GlideUtil.loadRec(mContext, item.appIcon, holder.itemView.findViewById<ImageView>(R.id.iv_game_pic),8f)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.appName
        holder.itemView.findViewById<TextView>(R.id.tv_money).text="¥"+item.taskPrice
        holder.itemView.findViewById<TextView>(R.id.tv_total_money).text=item.itemPrice +"元"
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text=item.showText
        holder.itemView.findViewById<TextView>(R.id.tv_count).text=item.taskReceiveUserCount+"人已领"
        val tvLabel=holder.itemView.findViewById<TextView>(R.id.tv_label)
        val labelText=item.label
        tvLabel.text=labelText
        // Visibility is reset in both branches on each bind so a reused row never keeps the hidden
        // or shown state of a previous item.
        if (labelText.isBlank()){
            tvLabel.gone()
        }else{
            tvLabel.visible()
        }
        // "免审" and the else case share the small yellow background, so only "快审" switches the
        // badge to blue.
        when(labelText){
            "免审"-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_yellow_small)
            "快审"-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_blue)
            else-> tvLabel.setBackgroundResource(R.drawable.ic_cpl_type_yellow_small)
        }

    }
}
