/*
 * Fills a reward-rule row: a LinearLayout root with three TextViews showing the rule's name, user
 * price and show text. setNextRule records the rule, raises bit 0x1 and requests a rebind.
 * executeBindings then reads the three getters, decorates name and price, and writes all three
 * strings through the shared setText adapter. No observable fields are tracked, so only the setter
 * or invalidateAll can mark it dirty.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.cpl.bean.CplReceiveBean;

public class ItemCplNextRewardBindingImpl extends ItemCplNextRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nothing is looked up by id; all four views come from mapBindings into slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCplNextRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCplNextRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields and no views passed up, since the base class exposes none.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the texts are set even before a rule arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; mask 0x3 covers it and the rule bit.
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
        // 13 matches the property id fired in setNextRule; other ids return false.
        if (13 == variableId) {
            setNextRule((com.app.miaoaiwan.cpl.bean.CplReceiveBean.NextRewardRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextRule(@Nullable CplReceiveBean.NextRewardRule NextRule) {
        this.mNextRule = NextRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a rule set during binding triggers
            // another pass.
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplReceiveBean.NextRewardRule nextRule = mNextRule;
        java.lang.String stringValueOfNextRuleGetName0 = null;
        java.lang.String stringValueOfNextRuleGetShowText2 = null;
        java.lang.String stringValueOfNextRuleGetUserPrice1 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null rule, all three strings stay null until the decoration below.
                if (nextRule != null) {
                    // read nextRule.name
                    stringValueOfNextRuleGetName0 = nextRule.getName();
                    // read nextRule.userPrice
                    stringValueOfNextRuleGetUserPrice1 = nextRule.getUserPrice();
                    // read nextRule.showText
                    stringValueOfNextRuleGetShowText2 = nextRule.getShowText();
                }


                // read '- ' + nextRule.name + ' -'
                stringValueOfNextRuleGetName0 = ("- " + stringValueOfNextRuleGetName0) + (" -");
                // read '+' + nextRule.userPrice + '元'
                stringValueOfNextRuleGetUserPrice1 = ("+" + stringValueOfNextRuleGetUserPrice1) + ("元");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The decorated strings always contain their literals. A name of 'Lv2' and a price of
            // '1.5' give '- Lv2 -' and '+1.5元'. With a null rule, Java concatenation yields '-
            // null -' and '+null元', while the show text is passed as null.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, stringValueOfNextRuleGetName0);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, stringValueOfNextRuleGetUserPrice1);
            // The show text is passed without decoration.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, stringValueOfNextRuleGetShowText2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextRule
        flag 1 (0x2L): null
    flag mapping end*/
}
