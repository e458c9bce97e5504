/*
 * Shows a SyncData item as two text lines of the cpl_sync layout: its description, and its value
 * with its unit. setSyncData or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, builds both strings and writes
 * them to the views. All three layout views are located through binding tags, so no id map is
 * needed.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CplSyncBindingImpl extends CplSyncBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because nothing is included and no view is found by id alone; all three
        // slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CplSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CplSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Every bit starts dirty, then invalidateAll below narrows this to the full-rebind bit
        // 0x2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with its root view, so bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears any 0x1 bit, but 0x2 alone still passes the 0x3 test, so
                // nothing is skipped.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the variable id for syncData; any other id returns false and leaves the binding
        // unchanged.
        if (17 == variableId) {
            setSyncData((com.app.miaoaiwan.cpl.bean.CplDetailBean.SyncData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSyncData(@Nullable com.app.miaoaiwan.cpl.bean.CplDetailBean.SyncData SyncData) {
        this.mSyncData = SyncData;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so the change is either seen in the
            // current pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setSyncData call that races with this
            // pass queues a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplDetailBean.SyncData syncData = mSyncData;
        java.lang.String syncDataUnit = null;
        java.lang.String syncDataValue = null;
        java.lang.String syncDataDesc = null;
        java.lang.String descText = null;
        java.lang.String valueText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null SyncData, or a null field, the concatenation yields the literal text
                // null; for example, a null desc gives null followed by the colon.
                if (syncData != null) {
                    syncDataUnit = syncData.getUnit();
                    syncDataValue = syncData.getValue();
                    syncDataDesc = syncData.getDesc();
                }

                // description followed by a full-width colon, value and unit separated by a space
                descText = syncDataDesc + "\uff1a";
                // For example, value "12" with unit "km" gives "12 km", and an empty unit leaves a
                // trailing space.
                valueText = syncDataValue + " " + syncDataUnit;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written whenever either dirty bit was set, even if neither string
            // changed.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, descText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, valueText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
