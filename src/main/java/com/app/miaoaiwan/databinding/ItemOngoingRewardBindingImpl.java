/*
 * Fills one reward row from an ItemRewardDataBean: an icon loaded from info.icon and two texts
 * from cateTitle and rewardMoney. Only setInfo and invalidateAll mark the row dirty.
 * executeBindings then takes the bits under the lock and rewrites all three views when bit 0x1 or
 * 0x4 is set. The click proxy is stored for getClickProxy, but no view or listener reads it.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an ItemRewardDataBean into item_ongoing_reward: the category icon, its title and the reward
 * money. The click proxy is only stored.
 */
public class ItemOngoingRewardBindingImpl extends ItemOngoingRewardBinding {

    /**
     * There are no included layouts and no id-only views, so the four views are found by their
     * binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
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

    public ItemOngoingRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the count of tagged views in item_ongoing_reward.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOngoingRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4, the full-rebind bit, which is part of the 0x5 mask, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false, and a wrong-typed value for a known id fails at the cast.
        if (com.app.miaoaiwan.BR.info == variableId) {
            setInfo((com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.ItemRewardDataBean) variable);
        }
        else if (com.app.miaoaiwan.BR.clickProxy == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.ItemRewardDataBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            // 0x1 is the only bit a setter raises in this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.info);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy ClickProxy) {
        // This sets no bit and requests no rebind, because no binding step reads the proxy.
        this.mClickProxy = ClickProxy;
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
            // Bits are taken and cleared together under the lock, so a setter that runs during
            // this pass causes a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.ItemRewardDataBean info = mInfo;
        java.lang.String infoIcon = null;
        java.lang.String infoCateTitle = null;
        java.lang.String infoRewardMoney = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null info all three views get null: loadImage receives a null url and
                // both texts receive null.
                if (info != null) {
                    // read info.icon
                    infoIcon = info.getIcon();
                    // read info.cateTitle
                    infoCateTitle = info.getCateTitle();
                    // read info.rewardMoney
                    infoRewardMoney = info.getRewardMoney();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.loadImage(this.mboundView1, infoIcon, false);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, infoCateTitle);
            // rewardMoney is shown as the bean holds it, with nothing added here.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, infoRewardMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
