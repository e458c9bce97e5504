/*
 * Shows a nullable string, tagInfo, in the one TextView that is the layout root, and uses a
 * two-bit dirty mask to decide when that text must be written again. setVariable or setTagInfo
 * store the string, set bit 0x1 and ask for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later copies and clears the mask under the lock and, if either bit was set,
 * sends the stored string through ObsarixBindingAdapterKt.setText.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.util.ObsarixBindingAdapterKt;

public class CplTagBindingImpl extends CplTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view, the root TextView, fills slot 0 without an id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public CplTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 makes mapBindings return a one-slot array whose slot 0 is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CplTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.tvTaskSize.setTag(null);
        setRootTag(root);
        // Every value starts out stale, so the first executeBindings writes the text even if
        // setTagInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing it, and bit 0x2 on its own still passes
                // the 0x3 test in executeBindings.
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
        // Only id 18 is handled. Any other id changes nothing and returns false. A value that is
        // not a String fails the cast with ClassCastException.
        if (18 == variableId) {
            setTagInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagInfo(@Nullable java.lang.String TagInfo) {
        this.mTagInfo = TagInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed under the lock, so a setTagInfo that arrives during the
            // write only marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagInfo = mTagInfo;

        // The 0x3 mask covers both bits, so a new tagInfo or a full invalidation both rewrite the
        // text, and a null tagInfo is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ObsarixBindingAdapterKt.setText(this.tvTaskSize, tagInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
