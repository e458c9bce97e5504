/*
 * Exposes the current-reward, order and status TextViews of the cpl_reward_task layout, together
 * with the RewardRule bound to it. CplRewardTaskBindingImpl supplies setRewardRule and turns the
 * rule into text, visibility and backgrounds on these views and on others it keeps privately. This
 * class holds only the public view handles, the bindable field and the static factories that
 * either inflate the layout or bind a view already built from it.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule;

public abstract class CplRewardTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCurrentReward;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stays null until setRewardRule stores a rule; executeBindings tolerates null by leaving every
   * derived string and flag at its default.
   */
  @Bindable
  protected RewardRule mRewardRule;

  /**
   * The order of the view parameters must match the slot order the subclass passes up from its
   * bindings array.
   */
  protected CplRewardTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCurrentReward, TextView tvOrder, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCurrentReward = tvCurrentReward;
    this.tvOrder = tvOrder;
    this.tvStatus = tvStatus;
  }

  public abstract void setRewardRule(@Nullable RewardRule rewardRule);

  @Nullable
  public RewardRule getRewardRule() {
    return mRewardRule;
  }

  @NonNull
  public static CplRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component, so both calls inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplRewardTaskBinding>inflateInternal(inflater, R.layout.cpl_reward_task, root, attachToRoot, component);
  }

  @NonNull
  public static CplRewardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent; the caller must add it to a container itself.
    return ViewDataBinding.<CplRewardTaskBinding>inflateInternal(inflater, R.layout.cpl_reward_task, null, false, component);
  }

  @NonNull
  public static CplRewardTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from cpl_reward_task for the cast to hold.
    return (CplRewardTaskBinding)bind(component, view, R.layout.cpl_reward_task);
  }
}
