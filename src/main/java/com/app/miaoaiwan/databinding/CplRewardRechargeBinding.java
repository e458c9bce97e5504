/*
 * Gives typed access to the views of the cpl_reward_recharge layout and holds the RewardRule that
 * layout displays. Callers get an instance from inflate, which builds the layout, or from bind,
 * which wraps a view already built from it. Both paths go through the ViewDataBinding base
 * together with a binding component. The six view handles are fixed once the constructor runs. The
 * RewardRule is replaced through the abstract setter and read back through getRewardRule.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule;

public abstract class CplRewardRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected RewardRule mRewardRule;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base how many
   * observable fields it must track.
   */
  protected CplRewardRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, LinearLayout llReward, TextView tvMoney, TextView tvNumber, TextView tvOrder,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.llReward = llReward;
    this.tvMoney = tvMoney;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvStatus = tvStatus;
  }

  public abstract void setRewardRule(@Nullable RewardRule rewardRule);

  @Nullable
  public RewardRule getRewardRule() {
    return mRewardRule;
  }

  @NonNull
  public static CplRewardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so this overload suits callers that
    // have not configured a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplRewardRechargeBinding>inflateInternal(inflater, R.layout.cpl_reward_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static CplRewardRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against any parent.
    return ViewDataBinding.<CplRewardRechargeBinding>inflateInternal(inflater, R.layout.cpl_reward_recharge, null, false, component);
  }

  @NonNull
  public static CplRewardRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of cpl_reward_recharge; the layout id lets the
    // base choose the binding type for that layout.
    return (CplRewardRechargeBinding)bind(component, view, R.layout.cpl_reward_recharge);
  }
}
