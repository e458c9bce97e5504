/*
 * Binds each SignTipBean to a numbered row of item_sign_tip with icon, title and subtitle. It
 * hides the divider above the first row and the divider below the last, so dividers appear only
 * between neighbouring rows.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignTipBean

class SignRuleAdapter(context: Context, mDatas: List<SignTipBean>) :
    CommonRecyclerAdapter<SignTipBean>(context, mDatas, R.layout.item_sign_tip) {

    override fun convert(holder: ViewHolder, item: SignTipBean) {
        val tv_index = holder.itemView.findViewById<TextView>(R.id.tv_index)
        // The number is the adapter position plus one, so rows read 1, 2, 3 rather than starting
        // at zero.
        tv_index.text = "${holder.adapterPosition + 1}"

        val view_divider_top = holder.itemView.findViewById<View>(R.id.view_divider_top)
        val view_divider_bottom = holder.itemView.findViewById<View>(R.id.view_divider_bottom)

        val iv_icon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        GlideUtil.load(mContext, item.icon, iv_icon)

        val tv_title = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tv_title.text = item.title

        val tv_subtitle = holder.itemView.findViewById<TextView>(R.id.tv_subtitle)
        tv_subtitle.text = item.subtitle

        // Both dividers are shown first so a rebound row does not keep a divider hidden for its
        // old position. With three items, position 0 hides the top, position 2 hides the bottom
        // and position 1 shows both.
        view_divider_top.visibility = View.VISIBLE
        view_divider_bottom.visibility = View.VISIBLE
        if (holder.adapterPosition == itemCount - 1) {
            view_divider_bottom.visibility = View.INVISIBLE
        } else if (holder.adapterPosition == 0) {
            view_divider_top.visibility = View.INVISIBLE
        }
    }
}
