/*
 * Binds rank-list rows through the base adapter's layout and data binding, then overwrites the
 * order label with a 1-based rank.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.cpl.bean.CplRewardBean

/**
 * Description: cpl 排行榜详情列表 adapter
 */
class CplRankDetailAdapter(context: Context, datas: List<CplRewardBean.RewardRule.RankList>) :
    CommonRecyclerAdapter<CplRewardBean.RewardRule.RankList>(context, datas, R.layout.item_cpl_rank_detail) {
    // data binding variable id
    override val variableId: Int = 15

    override fun convert(holder: ViewHolder, item: CplRewardBean.RewardRule.RankList) {
        // The rank comes from the row's position, not from the item: position 0 shows "1" and
        // position 4 shows "5".
        holder.setText(com.app.miaoaiwanplus.R.id.tv_order, (holder.adapterPosition + 1).toString())
    }

}
