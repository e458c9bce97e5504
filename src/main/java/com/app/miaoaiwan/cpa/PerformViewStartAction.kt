/*
 * Runs after the START status change and opens the given package with SystemAppUtil. For itemType
 * "13" it first toasts a hint naming the task's app market, asking the user to paste and search
 * there.
 */
package com.app.miaoaiwan.cpa

import cn.obsarix.common_config.util.SystemAppUtil

import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

class PerformViewStartAction(private val listener: CpaStepOperateListener, private val packageName: String) : () -> Unit {
    override fun invoke() {
        if (listener!!!!.activity.mData?.task?.itemType == "13"
        ) {
            val msg = "在${listener!!.activity.mData?.task?.appMarket?.appMarketName}搜一搜内粘贴搜索，按要求完成任务"
            listener!!.showToast(msg)
            SystemAppUtil.openApp(listener!!.activity.mContext, packageName)
        } else {
            SystemAppUtil.openApp(listener!!.activity.mContext, packageName)
        }
    }
}
