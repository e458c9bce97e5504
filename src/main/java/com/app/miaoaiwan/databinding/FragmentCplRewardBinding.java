/*
 * Declares the view handles and the single bound value, a CplRewardBean, for the CPL reward
 * fragment layout. setCplReward is abstract; FragmentCplRewardBindingImpl implements it by storing
 * the bean in mCplReward and scheduling a rebind. getCplReward returns whatever was stored, which
 * may be null. The static inflate and bind overloads all resolve to ViewDataBinding helpers with
 * R.layout.fragment_cpl_reward, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.widget.CplProgressView;
import com.app.miaoaiwan.cpl.bean.CplRewardBean;

public abstract class FragmentCplRewardBinding extends ViewDataBinding {
  @NonNull
  public final CplProgressView cplOperateView1;

  @NonNull
  public final ImageView ivProgressEnd;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvEndStatus;

  @NonNull
  public final TextView tvRankScope;

  @NonNull
  public final TextView tvRewarded;

  @Bindable
  protected CplRewardBean mCplReward;

  /**
   * Stores views already found by a subclass; cplOperateView1 is the progress view that the
   * implementation fills from the bean's fields.
   */
  protected FragmentCplRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CplProgressView cplOperateView1, ImageView ivProgressEnd, RecyclerView rvReward,
      TextView tvEndStatus, TextView tvRankScope, TextView tvRewarded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cplOperateView1 = cplOperateView1;
    this.ivProgressEnd = ivProgressEnd;
    this.rvReward = rvReward;
    this.tvEndStatus = tvEndStatus;
    this.tvRankScope = tvRankScope;
    this.tvRewarded = tvRewarded;
  }

  /**
   * Accepts null, in which case the implementation binds every bean-derived value as null and sets
   * the reward-type-dependent section to GONE.
   */
  public abstract void setCplReward(@Nullable CplRewardBean cplReward);

  @Nullable
  public CplRewardBean getCplReward() {
    return mCplReward;
  }

  @NonNull
  public static FragmentCplRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCplRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCplRewardBinding>inflateInternal(inflater, R.layout.fragment_cpl_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCplRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCplRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the returned root is unattached.
    return ViewDataBinding.<FragmentCplRewardBinding>inflateInternal(inflater, R.layout.fragment_cpl_reward, null, false, component);
  }

  @NonNull
  public static FragmentCplRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCplRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCplRewardBinding)bind(component, view, R.layout.fragment_cpl_reward);
  }
}
