/*
 * Binds each RecommendGameBean to a row of item_sign_recommend with a rounded icon, the total
 * reward as "+amount元", the task title and a fixed action label.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.RecommendGameBean

class SignRecommendAdapter(context: Context, mDatas: List<RecommendGameBean>) :
    CommonRecyclerAdapter<RecommendGameBean>(context, mDatas, R.layout.item_sign_recommend) {

    override fun convert(holder: ViewHolder, item: RecommendGameBean) {
        val iv_icon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        GlideUtil.loadRec(mContext, item.taskIcon, iv_icon, 8f)
        val tv_task_price = holder.itemView.findViewById<TextView>(R.id.tv_task_price)
        tv_task_price.text = "+${item.totalMoney}元"
        val tv_task_name = holder.itemView.findViewById<TextView>(R.id.tv_task_name)
        tv_task_name.text = item.taskTitle
        val tv_task_operate = holder.itemView.findViewById<TextView>(R.id.tv_task_operate)
        // The label is the same text, reading "start trial play", for every item, and this method
        // attaches no click handling to it.
        tv_task_operate.text = "开始试玩"
    }
}
