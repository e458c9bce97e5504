/*
 * Fills each item_invite_tip row from an InviteTipBean. The picture URL goes through GlideUtil
 * into the row's image view, and the bean's text goes into the description view.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteTipBean
import kotlinx.android.synthetic.main.item_invite_tip.view.*

class InviteTipAdapter(context: Context, mDatas: MutableList<InviteTipBean>) : CommonRecyclerAdapter<InviteTipBean>(context, mDatas, R.layout.item_invite_tip) {
    override fun convert(holder: ViewHolder, item: InviteTipBean) {
        val url = item.pic
       GlideUtil.load(mContext,url,holder.itemView.iv_pic)
        holder.itemView.tv_desc.text=item.text

    }

}
