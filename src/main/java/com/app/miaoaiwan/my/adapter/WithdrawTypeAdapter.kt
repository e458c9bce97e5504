/*
 * Binds each withdrawal method row with its name and an icon loaded through GlideUtil. When the
 * bean's select flag is set, the row also gets a pink frame and a marker image. Because rows are
 * recycled, the background and the marker are always set together in either branch.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.WithDrawTypeBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class WithdrawTypeAdapter(context: Context, mDatas: List<WithDrawTypeBean>) :
    CommonRecyclerAdapter<WithDrawTypeBean>(context, mDatas, R.layout.item_withdraw_type) {


    override fun convert(holder: ViewHolder, item: WithDrawTypeBean) {
        val flRoot = holder.itemView.findViewById<FrameLayout>(R.id.fl_root)
        val ivWithdrawType = holder.itemView.findViewById<ImageView>(R.id.iv_withdraw_type)
        val ivWithdrawIcon = holder.itemView.findViewById<ImageView>(R.id.iv_withdraw_icon)
        val tvWithdrawName = holder.itemView.findViewById<TextView>(R.id.tv_withdraw_name)

        tvWithdrawName.text = item.titile
        // mContext is the context held by CommonRecyclerAdapter. The icon is loaded asynchronously
        // into ivWithdrawIcon.
        GlideUtil.load(mContext,item.icon,ivWithdrawIcon)
        // When selected, the row gets a pink stroke and the marker is shown. Otherwise it gets a
        // grey stroke and the marker is gone, using the visible and gone view extensions.
        if (item.select){
            flRoot.setBackgroundResource(R.drawable.rec_bg_stroke_ff6477_4)
            ivWithdrawType.visible()
        }else{
            flRoot.setBackgroundResource(R.drawable.rec_bg_stroke_cccccc_4)
            ivWithdrawType.gone()
        }
    }
}
