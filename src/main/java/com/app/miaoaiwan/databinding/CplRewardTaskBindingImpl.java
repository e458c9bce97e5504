/*
 * Turns a RewardRule into the contents of the cpl_reward_task layout: status text and background,
 * price and payout lines, label visibility, and the received and not-received panels. Setting the
 * rule or calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the object lock, derives every display value from the
 * rule in one pass and writes the values to the views. The constructor fills the 13 view slots,
 * clears their layout tags and forces an initial full bind.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.R;

public class CplRewardTaskBindingImpl extends CplRewardTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two views in the map are found by id rather than by
        // binding tag, and the map tells mapBindings to store them in slots 11 and 12, which the
        // constructor passes up as tvCurrentReward and tvOrder.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_reward, 11);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.tv_order, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public CplRewardTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count. Slots 0 to 9 hold the bound views kept below, slot 10 holds
        // tvStatus, and slots 11 and 12 hold the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CplRewardTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must be passed in the parent's parameter order: tvCurrentReward, then tvOrder,
        // then tvStatus. The local field count is 0 because nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Marks every bit dirty before any setter runs; the invalidateAll call at the end replaces
        // this with the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each setTag(null) clears the layout tag that mapBindings used to find the view, once the
        // view is held in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvStatus.setTag(null);
        // Associates this binding with its root view, so a later bind call on the same root can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 means rebind everything, and it
                // satisfies the 0x3 test in executeBindings, so a full invalidate alone recomputes
                // every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, 0x1 for a new rule or 0x2 for a full invalidate, means the views
            // may not yet match the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the variable id for rewardRule. Any other id returns false, telling the caller the
        // value was not applied. A value that is not a RewardRule fails the cast with a
        // ClassCastException.
        if (16 == variableId) {
            setRewardRule((com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRewardRule(@Nullable com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule RewardRule) {
        this.mRewardRule = RewardRule;
        synchronized(this) {
            // Bit 0x1 records that the rule changed. It is set under the lock because
            // executeBindings reads and clears the flags under that same lock.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change first; the views themselves update later, in
        // executeBindings, not during this call.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind and this
        // method always reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every derived value comes from the same rule even if another
        // rule is stored during the pass.
        com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule rewardRule = mRewardRule;
        java.lang.String rewardRuleReceiveStatus = null;
        java.lang.String rewardRuleBalanceMoney = null;
        java.lang.String rewardRuleHasSignInLabelText = null;
        java.lang.String rewardRuleHasSignInLabel = null;
        java.lang.String rewardRuleHasCardLabel = null;
        java.lang.String rewardRuleWechatMoney = null;
        java.lang.String rewardRuleUserPrice = null;
        java.lang.String rewardRuleShowText = null;
        java.lang.String rewardRuleHasCardLabelText = null;
        java.lang.String rewardRuleRewardWay = null;
        boolean receiveStatusUnfinished = false;
        boolean receiveStatusReceived = false;
        boolean hasSignInLabel = false;
        boolean hasCardLabel = false;
        boolean rewardWayThree = false;
        boolean rewardWayTwo = false;
        java.lang.String statusText = null;
        android.graphics.drawable.Drawable statusBackground = null;
        java.lang.String userPriceText = null;
        java.lang.String wechatMoneyText = null;
        java.lang.String balanceMoneyText = null;
        int receivedVisibility = 0;
        int notReceivedVisibility = 0;
        int signInLabelVisibility = 0;
        int cardLabelVisibility = 0;
        int rewardWayThreeVisibility = 0;
        int rewardWayTwoVisibility = 0;

        // Bits 0x1 and 0x2 both lead to a full recompute; no getter has its own separate path.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null rule every getter result stays null. TextUtils.equals then returns
                // false for every flag, the status counts as not unfinished, the received panel is
                // hidden, and the concatenations below embed the literal text null.
                if (rewardRule != null) {
                    rewardRuleReceiveStatus = rewardRule.getReceiveStatus();
                    rewardRuleBalanceMoney = rewardRule.getBalanceMoney();
                    rewardRuleHasSignInLabelText = rewardRule.getHasSignInLabelText();
                    rewardRuleHasSignInLabel = rewardRule.getHasSignInLabel();
                    rewardRuleHasCardLabel = rewardRule.getHasCardLabel();
                    rewardRuleWechatMoney = rewardRule.getWechatMoney();
                    rewardRuleUserPrice = rewardRule.getUserPrice();
                    rewardRuleShowText = rewardRule.getShowText();
                    rewardRuleHasCardLabelText = rewardRule.getHasCardLabelText();
                    rewardRuleRewardWay = rewardRule.getRewardWay();
                }

                // TextUtils.equals accepts null on either side. For example, receiveStatus "-1"
                // sets only receiveStatusUnfinished, "1" sets only receiveStatusReceived, and "0"
                // or any other value sets neither.
                receiveStatusUnfinished = android.text.TextUtils.equals("-1", rewardRuleReceiveStatus);
                receiveStatusReceived = android.text.TextUtils.equals("1", rewardRuleReceiveStatus);
                hasSignInLabel = android.text.TextUtils.equals(rewardRuleHasSignInLabel, "1");
                hasCardLabel = android.text.TextUtils.equals(rewardRuleHasCardLabel, "1");
                // rewardWay chooses the payout lines: "2" shows mboundView4, "3" shows mboundView5
                // and mboundView6, and any other value hides all three.
                rewardWayThree = android.text.TextUtils.equals(rewardRuleRewardWay, "3");
                rewardWayTwo = android.text.TextUtils.equals(rewardRuleRewardWay, "2");

                // Bits from 0x4 upward record in the local copy which side of each condition was
                // taken. They never reach mDirtyFlags, which was already cleared above.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (receiveStatusUnfinished) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (receiveStatusReceived) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasSignInLabel ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasCardLabel ? 0x8L : 0x4L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= rewardWayThree ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= rewardWayTwo ? 0x2000L : 0x1000L;
                }

                // receiveStatus "-1": still to be completed, otherwise waiting to be claimed
                statusText = receiveStatusUnfinished ? "\u5f85\u5b8c\u6210" : "\u5f85\u9886\u53d6";
                // The drawable is resolved from the tvStatus context on every pass. For example,
                // status "-1" picks the gradient drawable, while any other status, "1" included,
                // picks the rectangle drawable.
                statusBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvStatus.getContext(),
                        receiveStatusUnfinished ? R.drawable.grd_ff6679_ff4e64_22 : R.drawable.rec_2bd67b_22);
                // The received and not-received visibilities are exact opposites, so exactly one
                // of mboundView8 and mboundView9 is shown. For example, status "1" shows
                // mboundView8 and hides mboundView9, and "-1" does the reverse.
                receivedVisibility = receiveStatusReceived ? android.view.View.VISIBLE : android.view.View.GONE;
                notReceivedVisibility = receiveStatusReceived ? android.view.View.GONE : android.view.View.VISIBLE;
                balanceMoneyText = "\u5165\u8d26\u4f59\u989d" + rewardRuleBalanceMoney + "\u5143";
                signInLabelVisibility = hasSignInLabel ? android.view.View.VISIBLE : android.view.View.GONE;
                cardLabelVisibility = hasCardLabel ? android.view.View.VISIBLE : android.view.View.GONE;
                wechatMoneyText = "\u5165\u8d26\u5fae\u4fe1" + rewardRuleWechatMoney + "\u5143";
                // For example, userPrice "1.5" gives "+1.5" followed by the fixed suffix.
                userPriceText = "+" + rewardRuleUserPrice + "\u5143";
                rewardWayThreeVisibility = rewardWayThree ? android.view.View.VISIBLE : android.view.View.GONE;
                rewardWayTwoVisibility = rewardWayTwo ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Uses the same 0x3 condition, so whenever values were computed, every view is written
        // again, including any text that did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView1, userPriceText);
            // Label views are hidden unless their flag equals "1", but their text is written from
            // the label-text getters in either case.
            this.mboundView2.setVisibility(signInLabelVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView2, rewardRuleHasSignInLabelText);
            this.mboundView3.setVisibility(cardLabelVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView3, rewardRuleHasCardLabelText);
            this.mboundView4.setVisibility(rewardWayTwoVisibility);
            // mboundView5 and mboundView6 share rewardWayThreeVisibility, so those two payout
            // lines always appear or disappear together.
            this.mboundView5.setVisibility(rewardWayThreeVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView5, wechatMoneyText);
            this.mboundView6.setVisibility(rewardWayThreeVisibility);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView6, balanceMoneyText);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.mboundView7, rewardRuleShowText);
            this.mboundView8.setVisibility(receivedVisibility);
            this.mboundView9.setVisibility(notReceivedVisibility);
            // Both the background and the text of tvStatus come from the same receiveStatus test,
            // so they always agree.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, statusBackground);
            com.app.miaoaiwan.util.ObsarixBindingAdapterKt.setText(this.tvStatus, statusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
