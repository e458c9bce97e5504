/*
 * Renders a decorated game-detail page as a list of two row kinds, chosen through the
 * MultiTypeSupport passed in. A detail row hosts a nested RecyclerView driven by
 * GameDetailAdapter, whose item clicks go to ThirdGameUtil.jumpToSdk with that task's jump type,
 * task id and reward type. A tag row shows the tag name and an "enter hall" link that calls
 * jumpToSdk with the tag's jump type, or is hidden when there is none.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDecorDetailBean
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil

class GameDecorDetailAdapter(
    mContext: Context,
    mDatas: List<GameDecorDetailBean>,
    multiTypeSupport: MultiTypeSupport<GameDecorDetailBean>
) : CommonRecyclerAdapter<GameDecorDetailBean>(mContext, mDatas, multiTypeSupport) {
    override fun convert(holder: ViewHolder, item: GameDecorDetailBean) {
        // View types are compared against layout resource ids, so the MultiTypeSupport must return
        // these layout ids; any other type leaves the row's views untouched.
        when (holder.itemViewType) {
            R.layout.item_game_decor_detail -> {
                //游戏详情页装修
                val rv: RecyclerView = holder.itemView.findViewById(R.id.rv_game_detail);
                val gameDetailDatas=item.gameDetail
                // A fresh GameDetailAdapter replaces whatever the reused inner RecyclerView held,
                // so each bind shows exactly this item's gameDetail list.
                val mAdapter = GameDetailAdapter(mContext, gameDetailDatas)
                rv.adapter =mAdapter
                mAdapter.mItemClickListener = object :OnItemClickListener{
                    override fun onItemClick(position: Int) {
                        // The click position indexes the same gameDetailDatas list handed to the
                        // inner adapter, so positions line up one to one.
                        val detailBean=gameDetailDatas[position]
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
                //标签点击大厅
                val tvTo: TextView = holder.itemView.findViewById(R.id.tv_game_hall)
                val tvTag: TextView = holder.itemView.findViewById(R.id.tv_game_tag)
                tvTag.text=item.tagName
                tvTo.text="进入${item.tagName}大厅"
                // With no jump type the link becomes invisible rather than gone, keeping its
                // space. Its listener is cleared so a reused row cannot fire the previous item's
                // jump.
                if (item.jumptype.isBlank()){
                    tvTo.invisible()
                    tvTo.setOnSingleClickListener(null)
                }else{
                    tvTo.visible()
                    // Only the jump type is passed here; task id and reward type are left to
                    // jumpToSdk's defaults.
                    tvTo.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            ThirdGameUtil.jumpToSdk(
                                mContext,
                                item.jumptype
                            )
                        }
                    })
                }
            }
        }
    }
}
