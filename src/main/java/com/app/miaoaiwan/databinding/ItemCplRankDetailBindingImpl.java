/*
 * Binds one rank-detail entry to a row of four views: an avatar image, a nickname, a creation time
 * and a reward amount with a currency suffix. The constructor maps the inflated views into a slot
 * array, caches them and calls invalidateAll, so the first rebind fills every view. setRankDetail
 * stores the entry and sets a dirty bit. executeBindings later takes and clears the bits under a
 * lock, reads the entry's getters and passes the values to the shared binding adapters. The views
 * are written only when bit 0 (new entry) or bit 1 (full invalidation) is set.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwanplus.R;

public class ItemCplRankDetailBindingImpl extends ItemCplRankDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id tv_order is found by id rather than by a binding tag, so it takes slot
        // 5, after the tagged views in slots 0 to 4, and goes to the superclass instead of being
        // kept here.
        sViewsWithIds.put(R.id.tv_order, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCplRankDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout, 1 to 4 the tagged child views, and 5 the tv_order
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCplRankDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags only serve to locate views while mapping, so each tag is reset to null
        // once its view is cached.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bit 0, but a full rebind still happens because
            // executeBindings tests the mask 3, which includes bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by setRankDetail or invalidateAll means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id this binding uses for the rank detail, the same id the setter notifies. Any
        // other id leaves state untouched and returns false, so the caller knows the variable is
        // not handled here.
        if (15 == variableId) {
            setRankDetail((com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule.RankList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRankDetail(@Nullable com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule.RankList RankDetail) {
        this.mRankDetail = RankDetail;
        synchronized (this) {
            // Bit 0 marks a new entry; OR keeps any pending invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 15 are told first, then requestRebind schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are registered and no
        // field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setRankDetail that lands while the
            // rest of this method runs sets a fresh bit for another pass, so that update is not
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String rankDetailHeadImgUrl = null;
        java.lang.String rankDetailNickName = null;
        java.lang.String rankDetailCreateTime = null;
        java.lang.String rankDetailRewardMoney = null;
        java.lang.String rankDetailRewardMoneyYuan = null;
        com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule.RankList rankDetail = mRankDetail;

        // Mask 3 covers bit 0 (setRankDetail) and bit 1 (invalidateAll). For example, flags 2
        // gives 2 & 3 = 2, so the getters run.
        long dirtyFlagsAndDataBinding2 = dirtyFlags & 3;
        if (dirtyFlagsAndDataBinding2 != 0) {

                // With a null entry the four strings stay null. The reward text then becomes the
                // literal text null followed by the suffix, because Java string concatenation
                // renders a null operand that way.
                if (rankDetail != null) {
                    // read rankDetail.headImgUrl
                    rankDetailHeadImgUrl = rankDetail.getHeadImgUrl();
                    // read rankDetail.nickName
                    rankDetailNickName = rankDetail.getNickName();
                    // read rankDetail.createTime
                    rankDetailCreateTime = rankDetail.getCreateTime();
                    // read rankDetail.rewardMoney
                    rankDetailRewardMoney = rankDetail.getRewardMoney();
                }


                // read (rankDetail.rewardMoney) + "元"
                rankDetailRewardMoneyYuan = rankDetailRewardMoney + "\u5143";

        }
        if ((dirtyFlags & 3) != 0) {

                // When the entry is null, a null image URL and null texts are passed straight to
                // the adapters.
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.loadImage(this.mboundView1, rankDetailHeadImgUrl, true);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, rankDetailNickName);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, rankDetailCreateTime);
                com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView4, rankDetailRewardMoneyYuan);
        }
    }
}
