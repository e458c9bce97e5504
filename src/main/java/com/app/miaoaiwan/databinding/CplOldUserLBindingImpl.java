/*
 * Tracks pending changes in a bit mask guarded by synchronizing on the binding: setOldUser and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the mask
 * before copying the row's text fields into four TextViews. The constructor maps six views, clears
 * their tags and calls invalidateAll, so the first rebind always runs. Edits inside the held
 * OtherUserReceiveData are not shown until setOldUser or invalidateAll runs again.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.R;

/**
 * Binds an OtherUserReceiveData into cpl_old_user_l: the reward text, the amount, how many users received
 * it and when the last one did.
 */
public class CplOldUserLBindingImpl extends CplOldUserLBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar list is found by id and placed at index 5, after the tagged views at 0 to 4,
        // which is why mapBindings is asked for six slots.
        sViewsWithIds.put(R.id.rv_avators, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CplOldUserLBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CplOldUserLBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings passes its 0x3 test even while oldUser is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole mask with 0x2; that bit alone passes the 0x3 test and
                // refreshes every TextView.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the starting all-ones value included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (com.app.miaoaiwan.BR.oldUser == variableId) {
            setOldUser((com.app.miaoaiwan.cpl.bean.CplDetailBean.OtherUserReceiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOldUser(@Nullable com.app.miaoaiwan.cpl.bean.CplDetailBean.OtherUserReceiveData OldUser) {
        this.mOldUser = OldUser;
        synchronized(this) {
            // OR-ing in flag 0x1 keeps an invalidateAll request that has not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.oldUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setOldUser made during the bind
            // sets a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplDetailBean.OtherUserReceiveData oldUser = mOldUser;
        java.lang.String oldUserShowText = null;
        java.lang.String oldUserMoney = null;
        java.lang.String oldUserReceiveUserCount = null;
        java.lang.String oldUserPreReceiveTimeText = null;
        java.lang.String moneyText = null;
        java.lang.String receiveUserCountText = null;

        // The amount shown here comes from activityMoney; with oldUser null all four fields stay
        // null, and string concatenation turns the missing amount and count into the text null
        // before each fixed suffix.
        if ((dirtyFlags & 0x3L) != 0) {

                if (oldUser != null) {
                    // read oldUser.showText
                    oldUserShowText = oldUser.getShowText();
                    // read oldUser.activityMoney
                    oldUserMoney = oldUser.getActivityMoney();
                    // read oldUser.receiveUserCount
                    oldUserReceiveUserCount = oldUser.getReceiveUserCount();
                    // read oldUser.preReceiveTimeText
                    oldUserPreReceiveTimeText = oldUser.getPreReceiveTimeText();
                }
                // (oldUser.activityMoney) + ("元")
                moneyText = oldUserMoney + "\u5143";
                // (oldUser.receiveUserCount) + ("人已领取")
                receiveUserCountText = oldUserReceiveUserCount + "\u4eba\u5df2\u9886\u53d6";
        }
        // The writes sit behind the same 0x3 test, so a pass with no flags set leaves the
        // TextViews untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, oldUserShowText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, moneyText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, receiveUserCountText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView4, oldUserPreReceiveTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oldUser
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
