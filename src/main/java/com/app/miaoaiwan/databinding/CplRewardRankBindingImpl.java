/*
 * Keeps the rank row's two text views in step with the current RewardRule. setRewardRule stores
 * the rule and raises bit 0x1 in mDirtyFlags, invalidateAll raises bit 0x2, and each of them
 * schedules executeBindings. That pass reads and clears the flags under the object lock and
 * rewrites both texts when either bit is set. The other views with ids are only resolved and
 * handed to the superclass; nothing here writes to them.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.R;

/**
 * Binds a RewardRule into cpl_reward_rank: the rank rule text and the reward amount. Order and the
 * expandable rank list are filled by CplRewardAdapter.
 */
public class CplRewardRankBindingImpl extends CplRewardRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression, mapped to their slot in the bindings
        // array that mapBindings fills; slots 0 to 2 are the root and the two bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.ll_list, 5);
        sViewsWithIds.put(R.id.tv_list, 6);
        sViewsWithIds.put(R.id.iv_list, 7);
        sViewsWithIds.put(R.id.ll_rank_detail, 8);
        sViewsWithIds.put(R.id.rv_rank_detail, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CplRewardRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 through 9: the three bound views plus the seven listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CplRewardRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; bit 0x2 alone still passes the 0x3 test in
                // executeBindings, so every bound text is recomputed.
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
        // Only BR.rewardRule belongs to this layout; any other id returns false so the caller
        // knows it was not applied, and a value of another type fails the cast with
        // ClassCastException.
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
        // notifyPropertyChanged tells property observers at once, while requestRebind only
        // schedules executeBindings, so several setter calls before the next pass are applied
        // together.
        notifyPropertyChanged(com.app.miaoaiwan.BR.rewardRule);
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
            // Taking and clearing the flags under the lock means a setter running during this pass
            // raises fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule rewardRule = mRewardRule;
        java.lang.String rewardRuleShowText = null;
        java.lang.String rewardRuleUserPrice = null;
        java.lang.String userPriceText = null;

        // 0x3 combines the rule bit and the full-refresh bit, so either a new rule or
        // invalidateAll recomputes both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked case: userPrice "5" gives "+5元"; a null rule leaves rewardRuleUserPrice
                // null, and string concatenation then yields "+null元".
                if (rewardRule != null) {
                    // read rewardRule.showText
                    rewardRuleShowText = rewardRule.getShowText();
                    // read rewardRule.userPrice
                    rewardRuleUserPrice = rewardRule.getUserPrice();
                }
                // ("+") + (rewardRule.userPrice) + ("元")
                userPriceText = "+" + rewardRuleUserPrice + "\u5143";
        }
        // Both texts go through the app's setText binding adapter rather than TextView.setText.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, rewardRuleShowText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, userPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardRule
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
