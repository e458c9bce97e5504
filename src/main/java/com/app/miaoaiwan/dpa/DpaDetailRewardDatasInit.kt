/*
 * Supplies the initial reward record list, a new empty ArrayList on each call.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

 object DpaDetailRewardDatasInit : () -> MutableList<CpaDetailBean.Task.AllRecord>{
    override fun invoke(): MutableList<CpaDetailBean.Task.AllRecord> { return ArrayList()
    }
}
