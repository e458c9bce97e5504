/*
 * On bind-phone success, shows a toast and requests the reward claim for the row at
 * currentPosition, but drops the result while the fragment is below RESUMED or hidden, so no toast
 * or claim fires then.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Lifecycle
import com.app.miaoaiwan.util.showToast

class BindPhoneSuccessHandler(private val observer: BindPhoneObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (!observer.fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || observer.fragment.isHidden) return
        observer.fragment.showToast("手机号绑定成功!")
        // currentPosition must be a valid index into mCplRewardDatas, which RewardListHandler may
        // have reduced to unclaimed rows only, so the index refers to the shown list.
        observer.fragment.mViewModel.cplReceive(observer.fragment.mCplRewardDatas[observer.fragment.currentPosition].taskRecordId,observer.fragment.mCplRewardDatas[observer.fragment.currentPosition].id)
    }
}
