/*
 * Keeps the recharge row's amount, condition text and received marker in step with the current
 * RewardRule. setRewardRule raises bit 0x1 and invalidateAll raises bit 0x2, each scheduling
 * executeBindings. That pass clears the flags under the object lock and, when either bit is set,
 * recomputes all three outputs from one read of the rule. tvOrder, tvStatus and llReward are only
 * resolved, never written here.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.R;

/**
 * Binds a RewardRule into cpl_reward_recharge: the recharge condition and the reward amount; the
 * received mark shows when receiveStatus is "1". Order and status are filled by CplRewardAdapter.
 */
public class CplRewardRechargeBindingImpl extends CplRewardRechargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views mapped to their slot in the bindings array; slots 0 to 3 are the root and
        // the three views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order, 4);
        sViewsWithIds.put(R.id.ll_reward, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CplRewardRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: four bound views at 0 to 3 and the three id-only views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CplRewardRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // ivPic, tvMoney and tvNumber are superclass fields but carry expressions, so their tags
        // are cleared here just like the private root's.
        this.ivPic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMoney.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-refresh bit; it lies inside the 0x3 mask, so
                // every output is recomputed on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.rewardRule is reported back as not set.
        if (com.app.miaoaiwan.BR.rewardRule == variableId) {
            setRewardRule((com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRewardRule(@Nullable com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule RewardRule) {
        this.mRewardRule = RewardRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.rewardRule);
        // Scheduling, not an immediate pass: executeBindings runs later and reads whatever rule is
        // stored at that moment.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a concurrent setter raise new bits and
            // trigger another pass rather than be dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule rewardRule = mRewardRule;
        java.lang.String rewardRuleShowText = null;
        java.lang.String rewardRuleUserPrice = null;
        java.lang.String rewardRuleReceiveStatus = null;
        java.lang.String userPriceText = null;
        boolean receiveStatusReceived = false;
        int receivedVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null rule leaves all three strings null; TextUtils.equals then compares null
                // with "1" as unequal, so a missing rule or status counts as not received, and so
                // do values such as "01" or " 1".
                if (rewardRule != null) {
                    // read rewardRule.showText
                    rewardRuleShowText = rewardRule.getShowText();
                    // read rewardRule.userPrice
                    rewardRuleUserPrice = rewardRule.getUserPrice();
                    // read rewardRule.receiveStatus
                    rewardRuleReceiveStatus = rewardRule.getReceiveStatus();
                }
                // ("+") + (rewardRule.userPrice) + ("元")
                userPriceText = "+" + rewardRuleUserPrice + "\u5143";
                // TextUtils.equals("1", rewardRule.receiveStatus)
                receiveStatusReceived = android.text.TextUtils.equals("1", rewardRuleReceiveStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(receiveStatusReceived) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // For example receiveStatus "1" gives VISIBLE, while "0" gives GONE, which also
                // removes ivPic from the layout rather than leaving a gap.
                receivedVisibility = ((receiveStatusReceived) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is applied in the same pass as the texts, so the marker and the amount never
        // disagree after a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivPic.setVisibility(receivedVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvMoney, userPriceText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvNumber, rewardRuleShowText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardRule
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.equals("1", rewardRule.receiveStatus) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): TextUtils.equals("1", rewardRule.receiveStatus) ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
