/*
 * Picks the reward row layout by position: the first row uses item_cpa_reward, and every later row
 * uses item_cpa_reward2.
 */
package com.app.miaoaiwan.cpa

import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CpaDetailRewardLayoutSupport : MultiTypeSupport<CpaDetailBean.Task.AllRecord> {
    override fun getLayoutId(item: CpaDetailBean.Task.AllRecord, position: Int): Int {
        return if (position > 0) R.layout.item_cpa_reward2 else R.layout.item_cpa_reward
    }
}
