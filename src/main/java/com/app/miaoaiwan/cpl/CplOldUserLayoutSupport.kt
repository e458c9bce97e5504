/*
 * Picks the row layout for another user's reward record: rewardType "2" maps to cpl_old_user_l,
 * and any other value maps to cpl_old_user.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplDetailBean

private object CplOldUserLayoutSupport : MultiTypeSupport<CplDetailBean.OtherUserReceiveData> {

    override fun getLayoutId(data: CplDetailBean.OtherUserReceiveData, position: Int): Int =
        if (data.rewardType == "2") {
            R.layout.cpl_old_user_l
        } else {
            R.layout.cpl_old_user
        }
}
