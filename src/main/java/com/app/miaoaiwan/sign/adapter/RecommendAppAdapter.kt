/*
 * Fills item_task_game_recommend rows from TryGameBean entries. Each icon is loaded through
 * GlideUtil.loadCircle, and the name text view is used to show the reward amount.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignDetailBean

import kotlinx.android.synthetic.main.item_task_game_recommend.view.*

class RecommendAppAdapter(context: Context, mDatas: MutableList<SignDetailBean.DkBean.ExampleBean.TryGameBean>) :
    CommonRecyclerAdapter<SignDetailBean.DkBean.ExampleBean.TryGameBean>(
        context,
        mDatas,
        R.layout.item_task_game_recommend
    ) {

    override fun convert(holder: ViewHolder, item: SignDetailBean.DkBean.ExampleBean.TryGameBean) {
        with(holder) {
            GlideUtil.loadCircle(mContext, item.icon, itemView.iv_game_icon)
            val tvGameName = itemView.tv_game_name
            tvGameName.setTextColor(Color.parseColor("#FF6670"))
            // The amount is wrapped as "+<totalFee>元", so a totalFee of 2.5 shows "+2.5元". The
            // color is set again on every bind.
            tvGameName.text = "+${item.totalFee}元"
        }
    }
}
