/*
 * Binds each invite reward rule into one item_invite_rule row: the row shows the reward amount
 * with 元 appended, and the rule's description below it.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean
import kotlinx.android.synthetic.main.item_invite_rule.view.*

class InviteRuleAdapter(context: Context, mDatas: MutableList<InviteHomeBean.PreTalentRewardData.Rule>) : CommonRecyclerAdapter<InviteHomeBean.PreTalentRewardData.Rule>(context, mDatas, R.layout.item_invite_rule) {
    override fun convert(holder: ViewHolder, item: InviteHomeBean.PreTalentRewardData.Rule) {
        with(holder){
            // The amount is joined as text, so it shows exactly as delivered; for example "5"
            // becomes "5元".
            holder.itemView.tv_rule_first_reward.text=item.rewardMoney+"元"
            holder.itemView.tv_rule_bottom_desc.text=item.desc
        }
    }
}
