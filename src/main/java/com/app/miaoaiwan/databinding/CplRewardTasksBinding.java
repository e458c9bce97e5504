/*
 * Exposes the order, reward-money, status and task-requirement TextViews of the cpl_reward_tasks
 * layout, together with the RewardRule bound to it. The abstract setter leaves storing the rule
 * and refreshing the views to a concrete subclass, while getRewardRule returns whatever rule was
 * last stored. The static inflate overloads build the layout, with or without a parent. The bind
 * overloads wrap a view that was already inflated from cpl_reward_tasks.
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

public abstract class CplRewardTasksBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRewardMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskAsk;

  @Bindable
  protected RewardRule mRewardRule;

  /**
   * The four view parameters must arrive in the order declared here, because each one is assigned
   * to the field of the same position.
   */
  protected CplRewardTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrder, TextView tvRewardMoney, TextView tvStatus, TextView tvTaskAsk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrder = tvOrder;
    this.tvRewardMoney = tvRewardMoney;
    this.tvStatus = tvStatus;
    this.tvTaskAsk = tvTaskAsk;
  }

  public abstract void setRewardRule(@Nullable RewardRule rewardRule);

  @Nullable
  public RewardRule getRewardRule() {
    return mRewardRule;
  }

  @NonNull
  public static CplRewardTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call, so this overload picks up whichever
    // component is set as default at that moment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplRewardTasksBinding>inflateInternal(inflater, R.layout.cpl_reward_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static CplRewardTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, because this path passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the layout is inflated without a parent and is not attached
    // anywhere.
    return ViewDataBinding.<CplRewardTasksBinding>inflateInternal(inflater, R.layout.cpl_reward_tasks, null, false, component);
  }

  @NonNull
  public static CplRewardTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of cpl_reward_tasks; the cast assumes the base returns a binding
    // of this type.
    return (CplRewardTasksBinding)bind(component, view, R.layout.cpl_reward_tasks);
  }
}
