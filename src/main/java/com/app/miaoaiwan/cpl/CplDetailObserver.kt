/*
 * Handles the detail result for CplActivity: the success block gets the CplDetailBean, makes sure
 * give-up reasons are cached, copies task and item fields into the activity, requests the reward
 * rules, reports an open when needed, refreshes the UI and loads the inline and interstitial ads.
 * The start, download and install observers later overwrite the subStatus and taskRecordId set
 * here.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.cpl.bean.CplDetailBean
import com.app.miaoaiwan.util.Constants

internal class CplDetailObserver(
    private val activity: CplActivity
) : Observer<ResultState<CplDetailBean>> {
    override fun onChanged(it: ResultState<CplDetailBean>) {
        activity.parseState(it, {
            // 弃单原因为空时重新获取
            if (Constants.giveUpCplReasonBean != null) {
                if (Constants.giveUpCplReasonBean?.giveUpReason.isNullOrEmpty()) {
                    activity.mViewModel.cplGiveUpReason()
                }
            } else {
                activity.mViewModel.cplGiveUpReason()
            }
            // mData is stored first because CplRewardLambda and the bind-phone retry in
            // CplStartObserver read it later.
            activity.mData = it

            activity.mRankActivityIconView?.checkView(RankActivityIconView.RankType.CPL, it.itemInfo.attr.itemId)

            activity.apply {
                mViewModel.cplRewardRule(mProvideId)
                subStatus = it.taskRecord.taskRecordSubStatus
                taskRecordId = it.taskRecord.taskRecordId
                downloadUrl = it.itemInfo.downloadUrl
                itemType = it.itemInfo.itemType
                currentPackageName = it.itemInfo.app.packageName
                installTaskCount = it.installTaskCount
                // apkUrl is assigned only for downloadMethod "1"; for any other method it keeps
                // whatever value it already had.
                if (it.itemInfo.downloadMethod == "1") {
                    apkUrl = it.itemInfo.downloadUrl
                }
                desc = it.itemInfo.attr.desc
                strategy = it.itemInfo.attr.strategy
                // 应用名称
                appName = it.itemInfo.appName
                imei = it.tryPlayData.deviceInfo
                // 同步数据且已安装时上报打开
                if (it.tryPlayData.isShowSyncData == "1" && it.taskRecord.taskRecordSubStatus == 3) {
                    mViewModel.cplOpen(taskRecordId)
                }
                // updateUI runs after every field above has been assigned.
                updateUI(it)
                it.isAdvert.run {
                    if (isAdvert == "1") {
                        mLoadAdView.getAdNew(
                            adType, location, "0",
                            viewContainer = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad))
                    }
                }
                // 插屏广告
                it.chapingAdvert.run {
                    // When canLoadAd is false, this result loads no interstitial and only resets
                    // the flag, so one skipped load lets the next detail result load one again if
                    // isAdvert is "1".
                    if (isAdvert == "1" && canLoadAd) {
                        mLoadAdView1.getAdNew(adType, location, "0")
                    } else if (!canLoadAd) {
                        canLoadAd = true
                    }
                }
            }

        })
    }

}
