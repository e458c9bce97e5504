package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

/**
 * Description: cpl 领取奖励 下一个奖励adapter
 */
class CplNextRewardAdapter(context: Context, datas: List<CplReceiveBean.NextRewardRule>) :
    CommonRecyclerAdapter<CplReceiveBean.NextRewardRule>(context, datas, R.layout.item_cpl_next_reward) {
    // data binding variable id
    override val variableId: Int = 13


}
