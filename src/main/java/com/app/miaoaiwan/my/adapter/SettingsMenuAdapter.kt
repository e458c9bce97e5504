/*
 * Binds the rows of the settings menu: a name, an icon loaded through GlideUtil, and an optional
 * count badge whose visibility and background depend on the count text.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.SettingMenuBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/**
 * Description: 我的设置适配器
 *
 */
class SettingsMenuAdapter(
        context: Context,
        mDatas: MutableList<SettingMenuBean>
) : CommonRecyclerAdapter<SettingMenuBean>(context, mDatas, R.layout.item_setting_menu
) {
    override fun convert(holder: ViewHolder, item: SettingMenuBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        // It is typed as nullable, so every badge call below is skipped when the row layout has no
        // tv_count.
        val tv_count: TextView? = holder.itemView.findViewById<TextView>(R.id.tv_count)
        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        val count = item.count
        tv_count?.text = count
        // 数量大于0才显示
        if (count.isNotBlank() && (count.toIntOrNull() ?: 0) > 0) {
            // The badge shape follows the number of digits: "5" gets the oval and "12" the rounded
            // rectangle. "0", "-3", "abc" or a blank string fail the check above and hide the
            // badge.
            if (count.length == 1) {
                tv_count?.visible()
                tv_count?.setBackgroundResource(R.drawable.oval_ff585e)
            } else {
                tv_count?.visible()
                tv_count?.setBackgroundResource(R.drawable.rec_ff585e_20)
            }
        } else {
            tv_count?.gone()
        }
    }

}
