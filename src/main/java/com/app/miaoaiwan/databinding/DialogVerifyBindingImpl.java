/*
 * Concrete binding for the verify dialog layout, with no variables. It only finds the eleven named
 * views and the root RelativeLayout and hands them to DialogVerifyBinding. The static
 * sViewsWithIds table maps each view id to a slot in the array that mapBindings fills, and the
 * private constructor casts each slot to the type of the field it feeds. With nothing to bind,
 * executeBindings only clears the dirty mask.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.common.widget.TitleView;
import com.app.miaoaiwanplus.R;

public class DialogVerifyBindingImpl extends DialogVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids are numbered from 1. The constructor's indices
        // must match these numbers: for example, et_alipay is put at 9, and bindings[9] becomes
        // etAlipay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.ll_money, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.iv_way, 4);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_way, 5);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_top_tip, 6);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.et_name, 7);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.et_card, 8);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.et_alipay, 9);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_bottom_tip, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (EditText) bindings[9]
            , (EditText) bindings[8]
            , (EditText) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (TitleView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // The root has no entry in the id table, so it comes from slot 0 and is kept only in this
        // field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no expression to evaluate, so clearing the mask is the whole pass, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
