/*
 * Binds two row kinds in one list: a tag header with an optional "enter hall" jump, and a row
 * holding a nested list of games. Each game click and the header link jump through ThirdGameUtil.
 * The row kind comes from the layout id the MultiTypeSupport assigns.
 */
package com.app.miaoaiwan.third_game.fragment.game

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDecorDetailBean
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * NowGameListFragment's list: an optional SDK hall header (item_game_decor_detail_tag) and the
 * category's games (item_game_decor_detail) drawn with NowDetailAdapter.
 */
class NowGameDetailAdapter(
    mContext: Context,
    mDatas: List<GameDecorDetailBean>,
    multiTypeSupport: MultiTypeSupport<GameDecorDetailBean>
) : CommonRecyclerAdapter<GameDecorDetailBean>(mContext, mDatas, multiTypeSupport) {
    /**
     * The view type is a layout id, so the branches compare it against the two row layouts. Any
     * other type binds nothing.
     */
    override fun convert(holder: ViewHolder, item: GameDecorDetailBean) {
        when (holder.itemViewType) {
            R.layout.item_game_decor_detail -> {
                val rv: RecyclerView = holder.itemView.findViewById(R.id.rv_game_detail)
                val gameDetailDatas = item.gameDetail
                // A new nested adapter is created on every bind. Its click reads gameDetailDatas,
                // the list of the item bound this time, so recycled rows cannot open a stale game.
                val mAdapter = NowDetailAdapter(mContext, gameDetailDatas.toMutableList())
                rv.adapter = mAdapter
                mAdapter.mItemClickListener = object : cn.obsarix.common_ui.adapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val detailBean = gameDetailDatas[position]
                        ThirdGameUtil.jumpToSdk(
                            mContext,
                            detailBean.jumpType,
                            detailBean.taskId,
                            cplRewardType = detailBean.rewardRule.rewardType
                        )
                    }
                }
            }
            R.layout.item_game_decor_detail_tag -> {
                val tvTo: TextView = holder.itemView.findViewById(R.id.tv_game_hall)
                val tvTag: TextView = holder.itemView.findViewById(R.id.tv_game_tag)
                tvTag.text = item.tagName
                // The hall label wraps the tag name, so tagName "X" shows "进入X大厅".
                tvTo.text = "进入${item.tagName}大厅"
                // No jump type: keep the space, drop the listener so a recycled row cannot jump.
                if (item.jumptype.isBlank()) {
                    tvTo.invisible()
                    tvTo.setOnSingleClickListener(null)
                } else {
                    tvTo.visible()
                    tvTo.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            ThirdGameUtil.jumpToSdk(mContext, item.jumptype)
                        }
                    })
                }
            }
        }
    }
}
