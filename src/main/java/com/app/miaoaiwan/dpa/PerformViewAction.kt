/*
 * Opens the installed app with the given package name through SystemAppUtil; for tasks whose
 * itemType is "13" it first shows a toast telling the user to paste and search inside the named
 * app market.
 */
package com.app.miaoaiwan.dpa

import cn.obsarix.common_config.util.SystemAppUtil

import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

internal class PerformViewAction(
    private val activity: DpaDetailActivity,
    private val packageName: String
) : () -> Unit {
    override fun invoke() {
        // A null mData or task compares unequal to "13", so it takes the plain open path.
        if (activity.mData?.task?.itemType == "13") {
            // 提示在应用市场内粘贴搜索，再打开应用
            showToast(
                "在${activity.mData?.task?.appMarket?.appMarketName}搜一搜内粘贴搜索，按要求完成任务"
            )
            SystemAppUtil.openApp(activity.mContext, packageName)
        } else {
            SystemAppUtil.openApp(activity.mContext, packageName)
        }
    }
}
