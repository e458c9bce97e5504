/*
 * Fills one ongoing-task card from an OngoingBean, plus an adapter, item decoration and layout
 * manager for each of two RecyclerViews. Each setter records a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, reads the bean into
 * locals and writes only the views whose mask matches. The reward list gets info.itemRewardData
 * and the rule list gets info.tmpRules, while info.rankRules only decides whether llRuleShow
 * appears. Clicks on the button and on llRuleShow go through two fixed callbacks that look up the
 * click proxy and info at click time.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an OngoingBean into item_ongoing_page: icon, titles, price, the button (clickProxy.toTask),
 * the next-reward progress, the reward list (adapter set, info.itemRewardData) and the rank rule
 * list (adapter2 set, info.tmpRules). llRuleShow toggles the full rule list (clickProxy.showRule)
 * and is shown only when there are more than three rules.
 */
public class ItemOngoingPageBindingImpl extends ItemOngoingPageBinding implements com.app.miaoaiwan.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views found only by id, so mapBindings locates all
     * thirteen views through their binding tags.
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
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * This is the task button: it shows info.buttonName and carries mCallback1, which calls
     * clickProxy.toTask.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the progress toward the next reward, a number from ExtUtil.progress over the raw
     * userVal and conditionVal.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * The reward list, bound with adapter, itemDecoration and layoutManager and fed
     * info.itemRewardData.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    /**
     * The rule list, bound with adapter2, itemDecoration2 and layoutManager2 and fed
     * info.tmpRules.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView10;
    /**
     * Shows one of two label strings, chosen by info.ruleState.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks are built once in the constructor and attached only on a full rebind. Each
     * routes to _internalCallbackOnClick with its own id: 1 for the button and 2 for llRuleShow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemOngoingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the number of tagged views in item_ongoing_page. mapBindings returns them in
        // an array indexed by tag, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemOngoingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange has nothing
        // to handle. bindings[11] becomes the base class's llRuleShow field, while the other views
        // stay private here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            );
        // Each setTag(null) clears the binding tag the layout put on a view once that view has
        // been picked up.
        this.llRuleShow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can find it from the root later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.app.miaoaiwan.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.app.miaoaiwan.generated.callback.OnClickListener(this, 2);
        // This must come after the callbacks exist, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x100 alone is enough because every mask in
                // executeBindings includes it. The next pass therefore rewrites all views and
                // reattaches the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a setter after the last pass, means some views
            // are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare returns false, so a caller setting variables
        // generically can tell which ones were accepted. A value of the wrong type for a known id
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (com.app.miaoaiwan.BR.info == variableId) {
            setInfo((com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean) variable);
        }
        else if (com.app.miaoaiwan.BR.clickProxy == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy) variable);
        }
        else if (com.app.miaoaiwan.BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (com.app.miaoaiwan.BR.itemDecoration == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (com.app.miaoaiwan.BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (com.app.miaoaiwan.BR.adapter2 == variableId) {
            setAdapter2((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (com.app.miaoaiwan.BR.itemDecoration2 == variableId) {
            setItemDecoration2((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (com.app.miaoaiwan.BR.layoutManager2 == variableId) {
            setLayoutManager2((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The field is written first, then the bit is set under the lock. Bit 0x1 makes the
            // next pass reread every info-derived value and both lists.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.info);
        // requestRebind schedules executeBindings rather than running it, so several setters
        // called together lead to a single pass.
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new proxy changes no view; the callbacks
            // read mClickProxy when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.clickProxy);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 is part of the 0x10d mask only, so it rebinds just the reward list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.adapter);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.itemDecoration);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            // 0x10 only triggers setLayoutManager on the reward list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.layoutManager);
        super.requestRebind();
    }
    public void setAdapter2(@Nullable androidx.recyclerview.widget.ListAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            // 0x20 is part of the 0x161 mask, so it rebinds the rule list.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.adapter2);
        super.requestRebind();
    }
    public void setItemDecoration2(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration2) {
        this.mItemDecoration2 = ItemDecoration2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.itemDecoration2);
        super.requestRebind();
    }
    public void setLayoutManager2(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager2) {
        this.mLayoutManager2 = LayoutManager2;
        synchronized(this) {
            // 0x80 only triggers setLayoutManager on the rule list.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.layoutManager2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count is 0 in the constructor, so there is never
        // a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a setter that runs during
            // this pass raises fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values even
        // if a setter changes a field meanwhile.
        com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean info = mInfo;
        androidx.recyclerview.widget.ListAdapter adapter = mAdapter;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        androidx.recyclerview.widget.ListAdapter adapter2 = mAdapter2;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration2 = mItemDecoration2;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = mLayoutManager2;
        java.lang.String infoAppIcon = null;
        java.lang.String infoTitle = null;
        java.lang.String infoSubtitle = null;
        java.lang.String infoTaskPrice = null;
        java.lang.String infoButtonName = null;
        com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.NextRewardRuleBean infoNextRewardRule = null;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.ItemRewardDataBean> infoItemRewardData = null;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.RankRulesBean> infoRankRules = null;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean.RankRulesBean> infoTmpRules = null;
        int infoRuleState = 0;
        java.lang.String taskPriceText = null;
        java.lang.String nextRewardRuleShowText = null;
        java.lang.String nextRewardRuleProgressText = null;
        int nextRewardRuleProgress = 0;
        int ruleShowVisibility = 0;
        java.lang.String ruleShowText = null;

        // This block runs when info changed or on a full rebind (0x1 | 0x100). A rankRules of four
        // entries makes llRuleShow VISIBLE, while three entries or null make it GONE. A ruleState
        // of 1 picks the first label, and any other value, 0 included, picks the second.
        if ((dirtyFlags & 0x101L) != 0) {

                // With a null info these reads are skipped: the icon, title, subtitle and button
                // text receive null, ruleState stays 0 and the rank count counts as 0.
                if (info != null) {
                    // read info.appIcon
                    infoAppIcon = info.getAppIcon();
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.subtitle
                    infoSubtitle = info.getSubtitle();
                    // read info.taskPrice
                    infoTaskPrice = info.getTaskPrice();
                    // read info.buttonName
                    infoButtonName = info.getButtonName();
                    // read info.nextRewardRule
                    infoNextRewardRule = info.getNextRewardRule();
                    // read info.ruleState
                    infoRuleState = info.getRuleState();
                    // read info.rankRules
                    infoRankRules = info.getRankRules();
                }
                // ("+") + (info.taskPrice) + ("元")
                taskPriceText = "+" + infoTaskPrice + "\u5143";
                // Without a next-reward rule, the show text and progress text stay null and the
                // bar gets 0. For example, userValText "3", conditionValText "10" and unit "km"
                // give "3/10km".
                if (infoNextRewardRule != null) {
                    // read info.nextRewardRule.showText
                    nextRewardRuleShowText = infoNextRewardRule.getShowText();
                    // ExtUtil.progress(info.nextRewardRule.userVal, info.nextRewardRule.conditionVal)
                    nextRewardRuleProgress = com.app.miaoaiwan.third_game.fragment.going.ExtUtil.INSTANCE.progress(infoNextRewardRule.getUserVal(), infoNextRewardRule.getConditionVal());
                    // (userValText) + ("/") + (conditionValText) + (unit)
                    nextRewardRuleProgressText = infoNextRewardRule.getUserValText() + "/" + infoNextRewardRule.getConditionValText() + infoNextRewardRule.getUnit();
                }
                // info.rankRules.size() > 3 ? View.VISIBLE : View.GONE
                ruleShowVisibility = ((infoRankRules != null ? infoRankRules.size() : 0) > 3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // info.ruleState == 1 ? "收起" : "查看全部"
                ruleShowText = ((infoRuleState) == (1)) ? ("\u6536\u8d77") : ("\u67e5\u770b\u5168\u90e8");
        }
        // 0x10d is info, adapter, itemDecoration or a full rebind, so the reward data is reread
        // whenever any data input to the reward list's bindParams changes.
        if ((dirtyFlags & 0x10dL) != 0) {

                if (info != null) {
                    // read info.itemRewardData
                    infoItemRewardData = info.getItemRewardData();
                }
        }
        // 0x161 does the same for the rule list: info, adapter2, itemDecoration2 or a full rebind.
        if ((dirtyFlags & 0x161L) != 0) {

                if (info != null) {
                    // read info.tmpRules
                    infoTmpRules = info.getTmpRules();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x101L) != 0) {
            // api target 1

            this.llRuleShow.setVisibility(ruleShowVisibility);
            // These writes use only values computed under the same 0x101 mask above, so one pass
            // never mixes old and new info.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.loadImage(this.mboundView1, infoAppIcon, false);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, infoTitle);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, infoSubtitle);
            // For example, a taskPrice of "2.5" is shown as "+2.5" followed by the suffix
            // character.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView4, taskPriceText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView5, infoButtonName);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView6, nextRewardRuleShowText);
            // ProgressBar clamps the value to its own range.
            this.mboundView7.setProgress(nextRewardRuleProgress);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView8, nextRewardRuleProgressText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView12, ruleShowText);
        }
        // Only the full-rebind bit attaches the listeners. The callback objects never change and
        // read the proxy and info at click time, so later changes to either need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.llRuleShow.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback1);
        }
        // Layout managers are set apart from bindParams, so swapping a layout manager does not
        // rebind the list data, and the reverse.
        if ((dirtyFlags & 0x110L) != 0) {
            // api target 1

            this.mboundView9.setLayoutManager(layoutManager);
        }
        // Only the view, adapter, data and decoration vary in this call; the trailing false and 0
        // arguments are fixed.
        if ((dirtyFlags & 0x10dL) != 0) {
            // api target 1

            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.mboundView9, adapter, infoItemRewardData, itemDecoration, false, false, false, 0, false, 0, false);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            this.mboundView10.setLayoutManager(layoutManager2);
        }
        // The rule list receives tmpRules under mask 0x161, and its layout manager is set
        // separately under 0x180.
        if ((dirtyFlags & 0x161L) != 0) {
            // api target 1

            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.mboundView10, adapter2, infoTmpRules, itemDecoration2, false, false, false, 0, false, 0, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with in the constructor; an id other than 1
        // or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;
                // Copying the fields first keeps the null check and the call on the same proxy
                // even if setClickProxy runs on another thread.
                com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean info = mInfo;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // A click with no proxy set is ignored, and info is passed as it is, so it may be
                // null.
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.toTask(info);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;
                com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean info = mInfo;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // The label and llRuleShow reflect ruleState and rankRules only after a later
                    // pass that has the 0x1 or 0x100 bit set.
                    clickProxy.showRule(info);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): adapter
        flag 3 (0x8L): itemDecoration
        flag 4 (0x10L): layoutManager
        flag 5 (0x20L): adapter2
        flag 6 (0x40L): itemDecoration2
        flag 7 (0x80L): layoutManager2
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
