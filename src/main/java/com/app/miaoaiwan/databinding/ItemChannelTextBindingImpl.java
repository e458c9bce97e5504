/*
 * Renders one channel tab from a TitleBean: the name text plus a text colour and background chosen
 * by whether info.select equals 1. setInfo stores the bean and raises bit 0x1, invalidateAll
 * raises bit 0x2, and either one schedules executeBindings. That pass clears the flags under the
 * object lock and, when either bit is set, writes background, text and colour to the single
 * TextView.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a TitleBean into item_channel_text: the name, in white on the filled tab background when
 * info.select is 1, else grey on the outlined one.
 */
public class ItemChannelTextBindingImpl extends ItemChannelTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views; only the FrameLayout root and its TextView are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemChannelTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the tab text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChannelTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields: info is not observed field by field, so changes inside it show up
        // only when setInfo is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.info is accepted; other ids return false.
        if (com.app.miaoaiwan.BR.info == variableId) {
            setInfo((com.app.miaoaiwan.third_game.fragment.going.TitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.TitleBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.info);
        // Scheduled rather than immediate, so calling setInfo repeatedly before a frame costs a
        // single pass.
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
            // Clearing under the lock lets a setInfo made during this pass raise a new bit and get
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.third_game.fragment.going.TitleBean info = mInfo;
        java.lang.String infoName = null;
        int infoSelect = 0;
        boolean infoSelectInt1 = false;
        int infoSelectTextColor = 0;
        android.graphics.drawable.Drawable infoSelectBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null info leaves infoName null and infoSelect 0, so the tab shows the
                // unselected style; only exactly 1 counts as selected, and 0, 2 or -1 all give the
                // unselected style.
                if (info != null) {
                    // read info.name
                    infoName = info.getName();
                    // read info.select
                    infoSelect = info.getSelect();
                }
                // read info.select == 1
                infoSelectInt1 = (infoSelect) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(infoSelectInt1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // info.select == 1 ? #FFFFFF : #666666
                infoSelectTextColor = ((infoSelectInt1) ? (0xFFFFFFFF) : (0xFF666666));
                // The colours above are ARGB ints with alpha FF, so both are fully opaque; the
                // drawables are loaded through AppCompatResources with the TextView's own context
                // on every pass that reaches this block.
                infoSelectBackground = ((infoSelectInt1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.app.miaoaiwan.R.drawable.now_grd_430684_684d82_12)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.app.miaoaiwan.R.drawable.now_s_grd_430684_684d82_12)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, infoSelectBackground);
            // Background, text and colour are all written in the same pass, so a tab never shows a
            // selected background with the unselected colour.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, infoName);
            this.mboundView1.setTextColor(infoSelectTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag 2 (0x4L): info.select == 1 ? #FFFFFF : #666666
        flag 3 (0x8L): info.select == 1 ? #FFFFFF : #666666
        flag 4 (0x10L): info.select == 1 ? @drawable/now_grd_430684_684d82_12 : @drawable/now_s_grd_430684_684d82_12
        flag 5 (0x20L): info.select == 1 ? @drawable/now_grd_430684_684d82_12 : @drawable/now_s_grd_430684_684d82_12
    flag mapping end*/
    //end
}
