/*
 * Binds the share targets in the share dialog. Each row shows an icon loaded through GlideUtil and
 * a name, plus a tip that appears for one position only.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.ShareBean
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible

/**
 * Description: 分享appp 弹窗适配器
 *
 */
class ShareAdapter (
        context: Context,
        mDatas: List<ShareBean>
) : CommonRecyclerAdapter<ShareBean>(
        context,
        mDatas,
        R.layout.item_share
) {
    override fun convert(holder: ViewHolder, item: ShareBean) {
        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        holder.itemView.findViewById<TextView>(R.id.tv_share_name).text = item.name
        val tv_tip = holder.itemView.findViewById<TextView>(R.id.tv_tip)
        // Only the row at adapter position 1 shows the tip. Other rows use invisible, which keeps
        // their space so the rows stay aligned, and every bind resets the tip because holders are
        // reused.
        if (holder.adapterPosition == 1) {
            tv_tip.visible()
        } else {
            tv_tip.invisible()
        }
    }
}
