/*
 * Fills a reward row with the reward way, a description, the reward money and an optional
 * reward-card label that is hidden when its text is empty. Construction maps six view slots, gives
 * four text views to the base class, keeps the root layout and the card label, and invalidates so
 * the first rebind writes everything. setCurrentReward marks dirty bit 0 and invalidateAll marks
 * bit 1. executeBindings takes and clears the bits under a lock and, if either was set, reads the
 * reward's getters and updates the views.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public class ItemCplResultSucBindingImpl extends ItemCplResultSucBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_add is found by id and takes the last slot, 5, behind the tagged views at 0 to 4.
        sViewsWithIds.put(R.id.tv_add, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemCplResultSucBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the root layout at 0, tagged views at 1 to 4, and tv_add at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCplResultSucBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvAdd is read from slot 5, tvDesc from 4, tvName from 3 and tvReward from 2. Slot 1
        // stays here as the card label.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Only the tagged views have their tags cleared; tvAdd is never written by this binding.
        this.tvDesc.setTag(null);
        this.tvName.setTag(null);
        this.tvReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 2 drops a pending bit 0 but still triggers a full rebind, since
            // executeBindings tests the mask 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while setCurrentReward or invalidateAll has left a bit for executeBindings to
            // consume.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 goes to setCurrentReward, the same id the setter notifies. An object of another
        // type makes the cast throw ClassCastException, and any other id returns false.
        if (6 == variableId) {
            setCurrentReward((com.app.miaoaiwan.cpl.bean.CplReceiveBean.Reward) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentReward(@Nullable com.app.miaoaiwan.cpl.bean.CplReceiveBean.Reward CurrentReward) {
        this.mCurrentReward = CurrentReward;
        synchronized (this) {
            // Bit 0 means a new reward is waiting to be bound; OR keeps any invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and resetting them happen together under the lock, so a bit set by
            // a setter running at the same time survives for the next pass.
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplReceiveBean.Reward currentReward = mCurrentReward;

        long dirtyFlagsAndDataBinding3 = dirtyFlags & 3;
        int androidCurrentRewardRewardCardTextBooleanTrueAndroidCurrentRewardRewardCardTextBooleanFalseAndroidCurrentRewardRewardCardTextJavaLangObjectNullRemarkDK = 0;
        boolean androidCurrentRewardRewardCardTextEmptyBoolean = false;
        java.lang.String androidCurrentRewardRewardWayText = null;
        java.lang.String androidCurrentRewardTextJavaLangObjectNull = null;
        java.lang.String androidCurrentRewardRewardCardTextJavaLangObjectNull = null;
        java.lang.String androidCurrentRewardRewardMoney = null;
        if (dirtyFlagsAndDataBinding3 != 0) {

                // For a null reward all four strings stay null, and the card label ends up GONE.
                if (currentReward != null) {
                    // read currentReward.rewardWayText
                    androidCurrentRewardRewardWayText = currentReward.getRewardWayText();
                    // read currentReward.text
                    androidCurrentRewardTextJavaLangObjectNull = currentReward.getText();
                    // read currentReward.rewardCardText
                    androidCurrentRewardRewardCardTextJavaLangObjectNull = currentReward.getRewardCardText();
                    // read currentReward.rewardMoney
                    androidCurrentRewardRewardMoney = currentReward.getRewardMoney();
                }


                // read TextUtils.isEmpty(currentReward.rewardCardText)
                androidCurrentRewardRewardCardTextEmptyBoolean = android.text.TextUtils.isEmpty(androidCurrentRewardRewardCardTextJavaLangObjectNull);
            // Bits 0x8 and 0x4 in the local copy mark whether the card text was empty. The writes
            // below test only bits 0 and 1.
            if((dirtyFlagsAndDataBinding3) != 0) {
                if(androidCurrentRewardRewardCardTextEmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(currentReward.rewardCardText) ? View.GONE : View.VISIBLE
                androidCurrentRewardRewardCardTextBooleanTrueAndroidCurrentRewardRewardCardTextBooleanFalseAndroidCurrentRewardRewardCardTextJavaLangObjectNullRemarkDK = ((androidCurrentRewardRewardCardTextEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 3) != 0) {

                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, androidCurrentRewardRewardCardTextJavaLangObjectNull);
                // Example: card text null or "" yields GONE, which removes the label from layout,
                // while text "x" yields VISIBLE.
                this.mboundView1.setVisibility(androidCurrentRewardRewardCardTextBooleanTrueAndroidCurrentRewardRewardCardTextBooleanFalseAndroidCurrentRewardRewardCardTextJavaLangObjectNullRemarkDK);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvDesc, androidCurrentRewardTextJavaLangObjectNull);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvName, androidCurrentRewardRewardWayText);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvReward, androidCurrentRewardRewardMoney);
        }
    }
}
