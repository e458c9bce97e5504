/*
 * Pushes a CplRewardBean into the CPL reward layout: bean fields go to a CplProgressView and a
 * description TextView, and the reward type sets a ConstraintLayout's visibility. setCplReward, or
 * setVariable with id 5, stores the bean, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings later snapshots and clears the bits under the instance
 * lock. When either low bit is set, it reads the bean and rewrites all five progress properties,
 * the description and the section visibility.
 */
package com.app.miaoaiwan.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.R;

public class FragmentCplRewardBindingImpl extends FragmentCplRewardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed here; slots 1 to 3 (description text,
        // section layout and progress view) are located by mapBindings through their binding tags
        // instead.
        sViewsWithIds.put(R.id.tv_rank_scope, 4);
        sViewsWithIds.put(R.id.iv_progress_end, 5);
        sViewsWithIds.put(R.id.tv_end_status, 6);
        sViewsWithIds.put(R.id.tv_rewarded, 7);
        sViewsWithIds.put(R.id.rv_reward, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentCplRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCplRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.miaoaiwan.common.widget.CplProgressView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags mapBindings used to locate the expression-bound views;
        // setRootTag then tags the root with this binding.
        this.cplOperateView1.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than the bean bit 0x1; executeBindings tests the mask 0x3,
                // so either bit triggers a full rebind.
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
        // Id 5 is the only variable this layout accepts; any other id changes nothing and returns
        // false.
        if (5 == variableId) {
            setCplReward((com.app.miaoaiwan.cpl.bean.CplRewardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCplReward(@Nullable com.app.miaoaiwan.cpl.bean.CplRewardBean CplReward) {
        this.mCplReward = CplReward;
        synchronized(this) {
            // Marks the bean as changed under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Informs registered property callbacks first, then requestRebind schedules the view
        // update that executeBindings performs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String cplRewardDesc = null;
        java.lang.String cplRewardCurrentText = null;
        java.lang.String cplRewardCurrentConditionText = null;
        java.lang.String cplRewardCurrent = null;
        java.lang.String cplRewardUnit = null;
        java.lang.String cplRewardCurrentCondition = null;
        java.lang.String cplRewardRewardType = null;
        boolean cplRewardRewardTypeEquals1 = false;
        boolean cplRewardRewardTypeEquals2 = false;
        int cplRewardRewardTypeVisibility = 0;

        // Copies and clears the flags in one locked step, so a setCplReward made while binding
        // runs leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.cpl.bean.CplRewardBean cplReward = mCplReward;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every string stays null, including rewardType, so both equality
                // tests below come out false.
                if (cplReward != null) {
                    // read cplReward.currentText
                    cplRewardCurrentText = cplReward.getCurrentText();
                    // read cplReward.desc
                    cplRewardDesc = cplReward.getDesc();
                    // read cplReward.current
                    cplRewardCurrent = cplReward.getCurrent();
                    // read cplReward.currentConditionText
                    cplRewardCurrentConditionText = cplReward.getCurrentConditionText();
                    // read cplReward.currentCondition
                    cplRewardCurrentCondition = cplReward.getCurrentCondition();
                    // read cplReward.rewardType
                    cplRewardRewardType = cplReward.getRewardType();
                    // read cplReward.unit
                    cplRewardUnit = cplReward.getUnit();
                }

                // read cplReward.rewardType equals "1"
                cplRewardRewardTypeEquals1 = TextUtils.equals(cplRewardRewardType, "1");
            // Records the branch taken: 0x8 for type "1" and 0x4 otherwise; only the 0x4 path goes
            // on to test for "2".
            if((dirtyFlags & 0x3L) != 0) {
                if(cplRewardRewardTypeEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // read cplReward.rewardType equals "2"
                cplRewardRewardTypeEquals2 = TextUtils.equals(cplRewardRewardType, "2");
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // reward type "1" or "2" shows the progress section
                if (cplRewardRewardTypeEquals1) {
                    cplRewardRewardTypeEquals2 = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(cplRewardRewardTypeEquals2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: rewardType "2" sets bit 0x4 and the "2" test gives true, so the section
                // is VISIBLE; "3" or a null bean leaves it false, so the section is GONE and takes
                // no layout space.
                cplRewardRewardTypeVisibility = ((cplRewardRewardTypeEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five progress properties are set on every pass, even one triggered only by
            // invalidateAll, so CplProgressView receives nulls when the bean is null.
            this.cplOperateView1.setFlag(cplRewardUnit);
            this.cplOperateView1.setMax(cplRewardCurrentCondition);
            this.cplOperateView1.setMaxText(cplRewardCurrentConditionText);
            this.cplOperateView1.setProgress(cplRewardCurrent);
            this.cplOperateView1.setProgressText(cplRewardCurrentText);
            // The description goes through ObsarixBindingAdapterKt.setText rather than
            // TextView.setText.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, cplRewardDesc);
            this.mboundView2.setVisibility(cplRewardRewardTypeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cplReward
        flag 1 (0x2L): null
        flag 2 (0x4L): cplReward.rewardType is not "1"
        flag 3 (0x8L): cplReward.rewardType is "1"
        flag 4 (0x10L): progress section GONE
        flag 5 (0x20L): progress section VISIBLE
    flag mapping end*/
}
