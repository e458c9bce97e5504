/*
 * On rebind success, shows a toast and requests the reward claim for the row at currentPosition,
 * doing nothing while the fragment is below RESUMED or hidden.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Lifecycle
import com.app.miaoaiwan.util.showToast

class RebindPhoneSuccessHandler(private val observer: RebindPhoneObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (!observer.fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || observer.fragment.isHidden) return
        observer.fragment.showToast("手机号绑定成功!")
        // currentPosition must be a valid index into mCplRewardDatas, which may hold only the
        // unclaimed rows after RewardListHandler filters it.
        observer.fragment.mViewModel.cplReceive(observer.fragment.mCplRewardDatas[observer.fragment.currentPosition].taskRecordId,observer.fragment.mCplRewardDatas[observer.fragment.currentPosition].id)
    }
}
