/*
 * Binds one CplDetailBean to the views of a detail screen. The static slot table and the
 * constructor turn the inflated view tree into typed fields, and executeBindings writes the bean's
 * texts and visibilities into those fields. setCplInfo and invalidateAll share mDirtyFlags under
 * the object lock: each sets a bit and asks for a rebind, and executeBindings takes and clears the
 * bits to decide which blocks run. Bit 0x1 means a new bean and bit 0x4 means a full refresh. The
 * bean-driven views update on either bit, while the two tip texts taken from resources update only
 * on 0x4. Every level of the bean is read behind a null check, so a missing part becomes null
 * before any text or visibility is worked out.
 */
package com.app.miaoaiwan.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.cpl.bean.CplDetailBean;
import com.app.miaoaiwanplus.R;

/**
 * Extends ActivityCplBinding, whose constructor receives most of the view references; the views
 * not handed to that constructor are kept in this class as mboundView fields.
 */
public class ActivityCplBindingImpl extends ActivityCplBinding  {

    /**
     * Null, so mapBindings receives no table of included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. This table assigns slots 37 to 96; the
     * constructor also reads slots 0 to 36, which this table does not fill.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come from two R classes, the imported com.app.miaoaiwanplus.R and the fully named
        // com.app.miaoaiwan.R. Each slot number must stay unique and must match the index at which
        // the constructor casts that view.
        sViewsWithIds.put(R.id.titleView, 37);
        sViewsWithIds.put(R.id.nestedScrollView, 38);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_top_container, 39);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_top_container2, 40);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_notice, 41);
        sViewsWithIds.put(R.id.marqueeView, 42);
        sViewsWithIds.put(R.id.iv_avator, 43);
        sViewsWithIds.put(R.id.rv_tags, 44);
        sViewsWithIds.put(R.id.tv_check_detail, 45);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_receive_money, 46);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_receive_money_tag, 47);
        sViewsWithIds.put(R.id.fl_info_ad, 48);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_try_title, 49);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_new_user, 50);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_refresh, 51);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_copy_number, 52);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.rv_sync, 53);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_copy_number2, 54);
        // Slot 55 is cast to ExtendView in the constructor. If the id, the slot or the cast
        // changes on one side only, the constructor gets a ClassCastException or unpacks the wrong
        // view.
        sViewsWithIds.put(R.id.extendView, 55);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_limit_hour, 56);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_limit_min, 57);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_limit_second, 58);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.pb_limit, 59);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.fl_extra_space, 60);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_rank_scope, 61);
        sViewsWithIds.put(R.id.tv_desc, 62);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_pin_info, 63);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.cplOperateView1, 64);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.iv_progress_end, 65);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_end_status, 66);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.cplOperateView2, 67);
        sViewsWithIds.put(R.id.ll_bubble_tip, 68);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_sync_info, 69);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.cl_tip1, 70);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_tip1, 71);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_tip2, 72);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.cl_tip2, 73);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_tip3, 74);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_tip4, 75);
        sViewsWithIds.put(R.id.view_bubble_tip1, 76);
        sViewsWithIds.put(R.id.tv_bubble_tip2, 77);
        sViewsWithIds.put(R.id.ll_entrance, 78);
        sViewsWithIds.put(R.id.tv_entrance, 79);
        sViewsWithIds.put(R.id.fl_guide, 80);
        // The guide entries from here to slot 95 repeat views listed above (avatar, tags, check
        // detail, copy numbers, extend view) under their own ids and slots, so each guide view is
        // a separate instance with its own field.
        sViewsWithIds.put(R.id.ll_guide1, 81);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_guide1_inner, 82);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.iv_avator_guide, 83);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.rv_tags_guide, 84);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_check_detail_guide, 85);
        sViewsWithIds.put(R.id.ll_guide2, 86);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.ll_guide2_inner, 87);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_try_title_guide, 88);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_refresh_guide, 89);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_copy_number_guide, 90);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.rv_sync_guide, 91);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_copy_number2_guide, 92);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.extendView_guide, 93);
        sViewsWithIds.put(R.id.ll_guide3, 94);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.fl_fragment_guide, 95);
        sViewsWithIds.put(com.app.miaoaiwan.R.id.tv_time, 96);
    }
    // views
    @NonNull
    private final TextView mboundView10;
    /**
     * Each mboundView field is named after its slot: mboundView10 holds bindings[10], mboundView3
     * holds bindings[3], and so on.
     */
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView29;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView30;
    @NonNull
    private final TextView mboundView31;
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final LinearLayout mboundView33;
    @NonNull
    private final TextView mboundView34;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * Public entry point: mapBindings walks root once and fills the slot array, and the private
     * constructor below unpacks that array.
     */
    public ActivityCplBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 97 covers indices 0 through 96, the highest slot used in sViewsWithIds. It
        // must grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array. Each cast must match the class of the view found at that slot, and
     * the order of the arguments must match the parameter order of the ActivityCplBinding
     * constructor.
     */
    private ActivityCplBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 is the number of observed local fields, which is why onFieldChange
        // below has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (com.app.miaoaiwan.common.widget.CplProgressView) bindings[64]
            , (com.app.miaoaiwan.common.widget.CplOperateView) bindings[67]
            , (com.app.miaoaiwan.common.widget.ExtendView) bindings[55]
            , (com.app.miaoaiwan.common.widget.ExtendView) bindings[93]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[95]
            , (android.widget.FrameLayout) bindings[80]
            , (com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.FrameLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[21]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[24]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[36]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[22]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[25]
            , (com.app.miaoaiwan.common.widget.MarqueeView) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[38]
            , (android.widget.ProgressBar) bindings[59]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[84]
            , (com.app.miaoaiwan.common.widget.TitleView) bindings[37]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[66]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[88]
            , (android.view.View) bindings[76]
            );
        // Clears the tag that was used to locate each bound view during mapping, which leaves the
        // view's tag free for other code.
        this.flFragment.setTag(null);
        this.magicIndicator.setTag(null);
        this.magicIndicatorExtra.setTag(null);
        this.magicIndicatorGuide.setTag(null);
        this.magicIndicatorTop.setTag(null);
        this.magicIndicatorTopExtra.setTag(null);
        // The mboundView fields are final, so they can only be assigned here in the constructor,
        // after super has stored its own views.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlRoot.setTag(null);
        this.tvLimitCurrent.setTag(null);
        this.tvLimitDesc.setTag(null);
        this.tvLimitPrice.setTag(null);
        this.tvLimitRule.setTag(null);
        this.tvLimitTitle.setTag(null);
        this.tvLimitTotalPrice.setTag(null);
        this.tvMethod.setTag(null);
        this.tvPlayTip.setTag(null);
        this.tvPlayTipGuide.setTag(null);
        this.tvStage.setTag(null);
        this.tvStageGuide.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleGuide.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must come last: it requests the first bind, and that pass reads every field assigned
        // above. It sets bit 0x4, so both the bean block and the tip block run on the first pass.
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a full rebind from the current mCplInfo.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by 0x4. This loses
                // nothing, because 0x4 falls inside the 0x5 mask that recomputes every bean-driven
                // view. mDirtyFlags starts with every bit set and is read or written only inside
                // synchronized(this).
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings; it does not run the bindings at this point.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed, so a caller can tell if the views lag behind the
     * bean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that knows only the variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts. The value is cast to CplDetailBean, so
        // an object of another type throws ClassCastException, while null passes through.
        if (4 == variableId) {
            setCplInfo((CplDetailBean) variable);
        }
        else {
            // Any other id returns false, which tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bean shown on screen; null is accepted and makes the next pass compute every
     * bean-driven value from nulls.
     */
    @Override
    public void setCplInfo(@Nullable CplDetailBean CplInfo) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 also sees the
        // new bean.
        this.mCplInfo = CplInfo;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 4 changed, before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Always returns false, because no observable fields are registered (the count passed to super
     * is 0). Changes inside the bean therefore reach the views only through another setCplInfo or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs a binding pass: it computes values from one snapshot of the bean, then writes them to
     * the views that the flag bits select.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setCplInfo that arrives during this
        // pass sets a fresh bit and requests another pass, so that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are null, or 0 for VISIBLE. They are written to views only by the 0x5
        // block below, which uses the same mask as the block that recomputes them, so a stale
        // default never reaches a view.
        java.lang.String cplInfoLimitActivityRewardText = null;
        java.lang.String cplInfoLimitActivityReceiveText = null;
        java.lang.String cplInfoLimitActivityTitle = null;
        int strategyVisibility = 0;
        int gameNewUserVisibility = 0;
        java.lang.String preTryPlayDataTitle = null;
        java.lang.String limitPriceText = null;
        int preTryPlayDataStatusVisibility = 0;
        int syncDataVisibility = 0;
        boolean cplInfoTaskTaskPriceNull = false;
        java.lang.String cplInfoTryPlayDataDeviceInfo = null;
        int notSyncDataVisibility = 0;
        java.lang.String limitRuleText = null;
        boolean cplInfoLimitActivityNull = false;
        java.lang.String cplInfoTaskTaskPrice = null;
        int notSyncDataGoneVisibility = 0;
        int syncDataGoneVisibility = 0;
        java.lang.String cplInfoItemInfoEndDateText = null;
        java.lang.String cplInfoItemInfoSurplusDays = null;
        java.lang.String cplInfoLimitActivityUserVal = null;
        java.lang.String stageText = null;
        int stageVisibility = 0;
        java.lang.String cplInfoItemInfoItemTitle = null;
        // Reads mCplInfo once, so the whole pass works on one bean even if setCplInfo replaces it
        // meanwhile.
        com.app.miaoaiwan.cpl.bean.CplDetailBean cplInfo = mCplInfo;

        // Mask 0x5 is bit 0x1 (new bean) or bit 0x4 (full refresh); either one recomputes every
        // value taken from the bean.
        long dirtyFlags_1 = dirtyFlags & 0x5L;
        if (dirtyFlags_1 != 0) {

                // read cplInfo.itemInfo
                com.app.miaoaiwan.cpl.bean.CplDetailBean.ItemInfo cplInfoItemInfo = null;
                // read cplInfo.task
                com.app.miaoaiwan.cpl.bean.CplDetailBean.Task cplInfoTask = null;
                // read cplInfo.tryPlayData
                com.app.miaoaiwan.cpl.bean.CplDetailBean.TryPlayData cplInfoTryPlayData = null;
                // read cplInfo.limitActivity
                com.app.miaoaiwan.cpl.bean.CplDetailBean.LimitData cplInfoLimitActivity = null;
            // A null bean leaves all four parts null, and each value below then falls back to
            // null.
            if (cplInfo != null) {
                // read cplInfo.itemInfo
                cplInfoItemInfo = cplInfo.getItemInfo();
                // read cplInfo.task
                cplInfoTask = cplInfo.getTask();
                // read cplInfo.tryPlayData
                cplInfoTryPlayData = cplInfo.getTryPlayData();
                // read cplInfo.limitActivity
                cplInfoLimitActivity = cplInfo.getLimitActivity();
            }

            com.app.miaoaiwan.cpl.bean.CplDetailBean.ItemInfo.Attr cplInfoItemInfoAttr = null;
            java.lang.String cplInfoItemInfoStage = null;
            if (cplInfoItemInfo != null) {
                // read cplInfo.itemInfo.endDateText
                cplInfoItemInfoEndDateText = cplInfoItemInfo.getEndDateText();
                // read cplInfo.itemInfo.attr
                cplInfoItemInfoAttr = cplInfoItemInfo.getAttr();
                // read cplInfo.itemInfo.itemTitle
                cplInfoItemInfoItemTitle = cplInfoItemInfo.getItemTitle();
                // read cplInfo.itemInfo.surplusDays
                cplInfoItemInfoSurplusDays = cplInfoItemInfo.getSurplusDays();
                // read cplInfo.itemInfo.stage
                cplInfoItemInfoStage = cplInfoItemInfo.getStage();
            }
            if (cplInfoTask != null) {
                // read cplInfo.task.taskPrice
                cplInfoTaskTaskPrice = cplInfoTask.getTaskPrice();
            }
            com.app.miaoaiwan.cpl.bean.CplDetailBean.TryPlayData.PreTryPlayData cplInfoTryPlayDataPreTryPlayData = null;
            com.app.miaoaiwan.cpl.bean.CplDetailBean.TryPlayData.ShowSyncData cplInfoTryPlayDataSyncData = null;
            java.lang.String cplInfoTryPlayDataShowSyncData = null;
            // showSyncData comes back as a String from isShowSyncData, and below only the exact
            // text "1" counts as true.
            if (cplInfoTryPlayData != null) {
                // read cplInfo.tryPlayData.showSyncData
                cplInfoTryPlayDataShowSyncData = cplInfoTryPlayData.isShowSyncData();
                // read cplInfo.tryPlayData.preTryPlayData
                cplInfoTryPlayDataPreTryPlayData = cplInfoTryPlayData.getPreTryPlayData();
                // read cplInfo.tryPlayData.syncData
                cplInfoTryPlayDataSyncData = cplInfoTryPlayData.getSyncData();
                // read cplInfo.tryPlayData.deviceInfo
                cplInfoTryPlayDataDeviceInfo = cplInfoTryPlayData.getDeviceInfo();
            }
            // conditionVal and unit stay local because they are used only to build limitPriceText
            // and limitRuleText.
            java.lang.String cplInfoLimitActivityConditionVal = null;
            java.lang.String cplInfoLimitActivityUnit = null;
            if (cplInfoLimitActivity != null) {
                // read cplInfo.limitActivity.rewardText
                cplInfoLimitActivityRewardText = cplInfoLimitActivity.getRewardText();
                // read cplInfo.limitActivity.receiveText
                cplInfoLimitActivityReceiveText = cplInfoLimitActivity.getReceiveText();
                // read cplInfo.limitActivity.title
                cplInfoLimitActivityTitle = cplInfoLimitActivity.getTitle();
                // read cplInfo.limitActivity.userVal
                cplInfoLimitActivityUserVal = cplInfoLimitActivity.getUserVal();
                // read cplInfo.limitActivity.conditionVal
                cplInfoLimitActivityConditionVal = cplInfoLimitActivity.getConditionVal();
                // read cplInfo.limitActivity.unit
                cplInfoLimitActivityUnit = cplInfoLimitActivity.getUnit();
            }

            // read cplInfo.limitActivity == null
            cplInfoLimitActivityNull = cplInfoLimitActivity == null;
            // Records in the local flags which side of the null test was taken. Bit 0x8000
            // (activity present) is the one that lets the title emptiness test below run.
            if (dirtyFlags_1 != 0) {
                if (cplInfoLimitActivityNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // read cplInfo.itemInfo.attr.strategy
            java.lang.String cplInfoItemInfoAttrStrategy = cplInfoItemInfoAttr != null ? cplInfoItemInfoAttr.getStrategy() : null;
            // Built even when stage is null, but used only when stage is non-empty. For example,
            // stage "3" gives stageText "第3期".
            java.lang.String stagePrefix = "第" + cplInfoItemInfoStage;
            // read cplInfo.task.taskPrice == null
            cplInfoTaskTaskPriceNull = cplInfoTaskTaskPrice == null;
            // read cplInfo.tryPlayData.showSyncData equals "1"
            boolean showSyncData = TextUtils.equals("1", cplInfoTryPlayDataShowSyncData);
            // With conditionVal "100" and unit "元", the rule text becomes "充值满100元" and
            // limitPriceText becomes "100元".
            java.lang.String limitRulePrefix = "充值满" + cplInfoLimitActivityConditionVal;
            // read (cplInfo.limitActivity.conditionVal) + (cplInfo.limitActivity.unit)
            limitPriceText = cplInfoLimitActivityConditionVal + cplInfoLimitActivityUnit;
            if((dirtyFlags & 0x5L) != 0) {
                // A null taskPrice selects bit 0x100 and the "0.0" fallback below; otherwise bit
                // 0x80 is set and the price is used as it is.
                dirtyFlags |= cplInfoTaskTaskPriceNull ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Selects which group of sync views is visible: when synced data is shown, one
                // group is visible and its counterparts are gone.
                if(showSyncData) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }

            java.lang.String preTryPlayDataStatus = null;
            if (cplInfoTryPlayDataPreTryPlayData != null) {
                // read cplInfo.tryPlayData.preTryPlayData.status
                preTryPlayDataStatus = cplInfoTryPlayDataPreTryPlayData.getStatus();
                // read cplInfo.tryPlayData.preTryPlayData.title
                preTryPlayDataTitle = cplInfoTryPlayDataPreTryPlayData.getTitle();
            }
            // read cplInfo.tryPlayData.syncData.isGameNewUser
            java.lang.String syncDataIsGameNewUser = cplInfoTryPlayDataSyncData != null ? cplInfoTryPlayDataSyncData.isGameNewUser() : null;
            boolean strategyEmpty = TextUtils.isEmpty(cplInfoItemInfoAttrStrategy);
            stageText = TextUtils.isEmpty(cplInfoItemInfoStage) ? null : stagePrefix + "期";
            // With showSyncData "1", this gives GONE (8) and syncDataVisibility gives VISIBLE (0).
            // So mboundView11 and mboundView33 appear and mboundView6 is hidden; any other value,
            // null included, reverses this.
            syncDataGoneVisibility = showSyncData ? 8 : 0;
            boolean notShowSyncData = !showSyncData;
            syncDataVisibility = showSyncData ? 0 : 8;
            limitRuleText = limitRulePrefix + cplInfoLimitActivityUnit;
            // Status "0" hides the fragment container and all five indicators together; any other
            // status, null included, leaves them visible.
            boolean preTryPlayDataStatusZero = TextUtils.equals("0", preTryPlayDataStatus);
            // The reverse of the status rule: "0" shows mboundView29, and any other value, null
            // included, hides it.
            boolean gameNewUserZero = TextUtils.equals("0", syncDataIsGameNewUser);
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= strategyEmpty ? 0x1000000L : 0x800000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notShowSyncData) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= preTryPlayDataStatusZero ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= gameNewUserZero ? 0x100000L : 0x80000L;
            }
            // A strategy that is null or "" hides tvMethod (8); any other text shows it.
            strategyVisibility = strategyEmpty ? 8 : 0;
            // notSyncDataVisibility always equals syncDataGoneVisibility, and
            // notSyncDataGoneVisibility always equals syncDataVisibility. So mboundView6,
            // mboundView8 and mboundView30 switch together, as do mboundView7, mboundView11 and
            // mboundView33.
            notSyncDataVisibility = notShowSyncData ? 0 : 8;
            notSyncDataGoneVisibility = notShowSyncData ? 8 : 0;
            preTryPlayDataStatusVisibility = preTryPlayDataStatusZero ? 8 : 0;
            gameNewUserVisibility = gameNewUserZero ? 0 : 8;
            // read cplInfo.itemInfo.stage is empty
            boolean stageTextEmpty = TextUtils.isEmpty(cplInfoItemInfoStage);
            // A stage that is null or "" hides tvStage and tvStageGuide; stageText is then null as
            // well.
            stageVisibility = stageTextEmpty ? 8 : 0;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= stageTextEmpty ? 0x40000L : 0x20000L;
            }
        }
        // the limit title is only checked when the limit activity is present
        boolean cplInfoLimitActivityTitleEmpty = (dirtyFlags & 0x8000L) != 0 ? TextUtils.isEmpty(cplInfoLimitActivityTitle) : false;
        long dirtyFlags_2 = dirtyFlags & 0x5L;
        java.lang.String taskPriceText = null;
        if (dirtyFlags_2 != 0) {
            // read ((cplInfo.task.taskPrice == null) ? "0.0" : cplInfo.task.taskPrice) + "元"
            taskPriceText = (cplInfoTaskTaskPriceNull ? "0.0" : cplInfoTaskTaskPrice) + "元";
        }
        int limitVisibility = 0;
        if (dirtyFlags_2 != 0) {
            // A missing activity is treated like an empty title. So mboundView14 is hidden (8)
            // both when the activity is null and when its title is null or "", and shown only when
            // a title has text.
            if (cplInfoLimitActivityNull) {
                cplInfoLimitActivityTitleEmpty = true;
            }
            if (dirtyFlags_2 != 0) {
                dirtyFlags |= cplInfoLimitActivityTitleEmpty ? 0x400L : 0x200L;
            }
            limitVisibility = cplInfoLimitActivityTitleEmpty ? 8 : 0;
        }
        // Every view write here uses the same 0x5 mask as the computation above, so each value
        // written was computed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // Api Call
            this.flFragment.setVisibility(preTryPlayDataStatusVisibility);
            this.magicIndicator.setVisibility(preTryPlayDataStatusVisibility);
            this.magicIndicatorExtra.setVisibility(preTryPlayDataStatusVisibility);
            this.magicIndicatorGuide.setVisibility(preTryPlayDataStatusVisibility);
            this.magicIndicatorTop.setVisibility(preTryPlayDataStatusVisibility);
            this.magicIndicatorTopExtra.setVisibility(preTryPlayDataStatusVisibility);
            // deviceInfo is written to four text views: mboundView10, mboundView12, mboundView32
            // and mboundView34. Each sits in one of the sync groups that switch visibility above.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView10, cplInfoTryPlayDataDeviceInfo);
            this.mboundView11.setVisibility(syncDataVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView12, cplInfoTryPlayDataDeviceInfo);
            this.mboundView14.setVisibility(limitVisibility);
            this.mboundView29.setVisibility(gameNewUserVisibility);
            // Receives the price text with the fallback and suffix applied, never the raw
            // taskPrice.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, taskPriceText);
            this.mboundView30.setVisibility(notSyncDataVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView31, preTryPlayDataTitle);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView32, cplInfoTryPlayDataDeviceInfo);
            this.mboundView33.setVisibility(syncDataVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView34, cplInfoTryPlayDataDeviceInfo);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView4, cplInfoItemInfoSurplusDays);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView5, cplInfoItemInfoEndDateText);
            this.mboundView6.setVisibility(syncDataGoneVisibility);
            this.mboundView7.setVisibility(notSyncDataGoneVisibility);
            this.mboundView8.setVisibility(notSyncDataVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView9, preTryPlayDataTitle);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitCurrent, cplInfoLimitActivityUserVal);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitDesc, cplInfoLimitActivityReceiveText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitPrice, limitPriceText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitRule, limitRuleText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitTitle, cplInfoLimitActivityTitle);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvLimitTotalPrice, cplInfoLimitActivityRewardText);
            this.tvMethod.setVisibility(strategyVisibility);
            // tvStage and tvStageGuide always get the same text and visibility, so the guide copy
            // matches the main view.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvStage, stageText);
            this.tvStage.setVisibility(stageVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvStageGuide, stageText);
            this.tvStageGuide.setVisibility(stageVisibility);
            // The title goes to both the main view and the guide view; a null title is passed as
            // it is.
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvTitle, cplInfoItemInfoItemTitle);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvTitleGuide, cplInfoItemInfoItemTitle);
        }
        // Runs only on a full refresh (bit 0x4), which covers the constructor's first pass and
        // later invalidateAll calls. setCplInfo alone leaves these tip texts unchanged.
        if ((dirtyFlags & 0x4L) != 0) {

            // Api Call
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvPlayTip, this.tvPlayTip.getResources().getString(com.app.miaoaiwan.R.string.cpl_tip));

            // Api Call
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvPlayTipGuide, this.tvPlayTipGuide.getResources().getString(com.app.miaoaiwan.R.string.cpl_tip));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
