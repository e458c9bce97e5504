/*
 * Binds MainPageBean.WechatPack.WechatInnerPack items to item_home_pack: a background chosen from
 * wechatType, the reward prefixed with "¥", the button label and the title.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean

class HomePackAdapter(context: Context, mDatas: MutableList<MainPageBean.WechatPack.WechatInnerPack>) :
    CommonRecyclerAdapter<MainPageBean.WechatPack.WechatInnerPack>(
        context, mDatas, R.layout.item_home_pack
    ) {
    override fun convert(holder: ViewHolder, item: MainPageBean.WechatPack.WechatInnerPack) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_item_title)
        val flRoot = holder.itemView.findViewById<FrameLayout>(R.id.fl_root)
        val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_item_pack_money)
        val tvButton = holder.itemView.findViewById<TextView>(R.id.tv_item_button)

        // wechatType "1" or "2" selects ic_home_pack2; "3", "4" and every other value fall to
        // ic_home_pack1.
        val id = when(item.wechatType){
            "1"->R.drawable.ic_home_pack2
            "2"->R.drawable.ic_home_pack2
            "3"->R.drawable.ic_home_pack1
            "4"->R.drawable.ic_home_pack1
            else-> R.drawable.ic_home_pack1
        }

        // The background is set on every bind, so recycled rows never keep another item's pack
        // image.
        flRoot.setBackgroundResource(id)
        // For example, reward "8.8" shows "¥8.8".
        tvMoney.text = "¥"+item.reward
        tvButton.text = item.button
        tvTitle.text = item.title
    }

}
