/*
 * Fills item_task_game_recommend rows from IsRecommend entries, using the same row layout as
 * RecommendAppAdapter but showing the game name instead of an amount. The icon is loaded through
 * GlideUtil.loadCircle with the adapter's context.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignDetailBean.Game.IsRecommend

import kotlinx.android.synthetic.main.item_task_game_recommend.view.*

class RecommendGameAdapter(context: Context, mDatas: MutableList<IsRecommend>) :
    CommonRecyclerAdapter<IsRecommend>(
        context,
        mDatas,
        R.layout.item_task_game_recommend
    ) {

    override fun convert(holder: ViewHolder, item: IsRecommend) {
        with(holder) {
            GlideUtil.loadCircle(mContext, item.icon, itemView.iv_game_icon)
            itemView.tv_game_name.text = item.gameName
        }
    }
}
