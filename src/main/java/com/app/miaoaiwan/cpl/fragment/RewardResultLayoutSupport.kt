/*
 * Chooses a row layout for each received reward: type 3 gets the second success layout, and every
 * other type, null included, gets the default one.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

object RewardResultLayoutSupport : MultiTypeSupport<CplReceiveBean.Reward> {
    override fun getLayoutId(item: CplReceiveBean.Reward, position: Int): Int {
        return when (item.type) {
            "3" -> R.layout.item_cpl_result2_suc
            else -> R.layout.item_cpl_result_suc
        }
    }
}
