/*
 * Builds the reward tabs from the list, then decides whether to show the sync-success dialog, at
 * most once per task while a record exists. A local LitePal CplRecord looked up by task id
 * remembers whether it was shown.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.common.bean.CplRecord
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import org.litepal.LitePal

internal class CplRewardLambda(
    private val observer: CplRewardObserver<*>
) : (List<CplRewardBean>) -> Unit {

    override fun invoke(it: List<CplRewardBean>) {
        observer.activity.apply {
            initTabs(it)
            mData?.apply {
                //同步数据引导逻辑
                val records = LitePal.where("adId = ?", task.taskId).find(CplRecord::class.java)
                // No record, or a first record with hasShow false, counts as not yet shown.
                val showSyncCply = if (records.isNullOrEmpty())
                    true
                else records[0].hasShow
                        .not()
                // The dialog needs all three: sync flag "1", not shown before, and a non-blank
                // mShowCplGuide.
                val checkoutArchive = tryPlayData.isShowSyncData == "1" && showSyncCply && mShowCplGuide
                        .isNotBlank()
                if (checkoutArchive) {
                    // The saved record marks the task as shown before the dialog opens.
                    CplRecord(task.taskId,true).save()
                    showSyncSucDialog()
                }
            }
        }
    }
}
