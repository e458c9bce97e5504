/*
 * Styles one card for each VIP level profit. VipManagerUtil supplies both labels from the item's
 * vipLevel, and a shadow overlay marks whether the card is selected. The same level string also
 * picks the card's background gradient and a matching text color. Every branch sets the background
 * and both text colors, so a recycled card never keeps another level's look.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.graphics.Color
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.VipHomeBean
import com.app.miaoaiwan.util.VipManagerUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.item_level_title.view.*

class LevelTitleAdapter(context: Context, mDatas: MutableList<VipHomeBean.Profit>) : CommonRecyclerAdapter<VipHomeBean.Profit>(context, mDatas, R.layout.item_level_title) {
    override fun convert(holder: ViewHolder, item: VipHomeBean.Profit) {
        with(holder) {
            val flContent = holder.itemView.fl_item
            val tvName1=        holder.itemView.tv_name1
            val tvName2=        holder.itemView.tv_name2
            val viewShadow= holder.itemView.view_shadow
            // Both labels depend only on vipLevel, so this one string drives the texts here and
            // the styling in the when below.
            tvName1.text=VipManagerUtil.getVipLevelTag(item.vipLevel)
            tvName2.text=VipManagerUtil.getVipLevelTag2(item.vipLevel)
            // The shadow is shown on unselected cards and removed from the selected one. Both
            // branches set visibility, so a recycled row never carries a stale shadow.
            if(!item.select){
                viewShadow.visible()
            }else{
                viewShadow.gone()
            }
            // vipLevel is matched as a string, so "1" through "7" each get their own gradient and
            // color. Any other value, such as "8" or an empty string, falls to the else branch.
            when (item.vipLevel) {
                "1" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_f0ddae_to_edd3a4_4)
                    tvName1.setTextColor(Color.parseColor("#74521E"))
                    tvName2.setTextColor(Color.parseColor("#74521E"))
                }
                "2" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_dce0e0_to_fefefe_4)
                    tvName1.setTextColor(Color.parseColor("#3D4B66"))
                    tvName2.setTextColor(Color.parseColor("#3D4B66"))
                }
                "3" -> {
                    // Level "3" uses the same text color as level "1" but its own gradient
                    // drawable.
                    flContent.setBackgroundResource(R.drawable.rec_grdient_eedaa6_to_f9f5bd_4)
                    tvName1.setTextColor(Color.parseColor("#74521E"))
                    tvName2.setTextColor(Color.parseColor("#74521E"))
                }
                "4" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_bbceeb_to_fbfdff_4)
                    tvName1.setTextColor(Color.parseColor("#566685"))
                    tvName2.setTextColor(Color.parseColor("#566685"))
                }
                "5" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_e7c1ad_to_fff1ec_4)
                    tvName1.setTextColor(Color.parseColor("#6C3C2C"))
                    tvName2.setTextColor(Color.parseColor("#6C3C2C"))
                }
                "6" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_c4b9ce_to_faf5ff_4)
                    tvName1.setTextColor(Color.parseColor("#4F24A6"))
                    tvName2.setTextColor(Color.parseColor("#4F24A6"))
                }
                "7" -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_303030_to_b2b2b2_4)
                    tvName1.setTextColor(Color.parseColor("#FFFFFF"))
                    tvName2.setTextColor(Color.parseColor("#FFFFFF"))
                }
                else -> {
                    flContent.setBackgroundResource(R.drawable.rec_grdient_f0ddae_to_edd3a4_4)
                    tvName1.setTextColor(Color.parseColor("#74521E"))
                    tvName2.setTextColor(Color.parseColor("#74521E"))
                }
            }
        }
    }
}
