/*
 * Exposes the views of the cpl_reward_rank layout as typed fields plus one bindable RewardRule.
 * Static factories either inflate that layout or wrap a view already inflated from it, and every
 * factory funnels into ViewDataBinding, which returns the concrete binding for the layout. The
 * subclass implements setRewardRule so that a new rule is both stored in mRewardRule and scheduled
 * for redisplay.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.cpl.bean.CplRewardBean.RewardRule;

/**
 * Typed references to the views in cpl_reward_rank and the RewardRule they show. The expandable
 * rank list is driven by CplRewardAdapter.
 */
public abstract class CplRewardRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivList;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llRankDetail;

  @NonNull
  public final RecyclerView rvRankDetail;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected RewardRule mRewardRule;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch; the
   * seven views arrive already resolved and are kept for the binding's lifetime.
   */
  protected CplRewardRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivList, LinearLayout llList, LinearLayout llRankDetail, RecyclerView rvRankDetail,
      TextView tvList, TextView tvOrder, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivList = ivList;
    this.llList = llList;
    this.llRankDetail = llRankDetail;
    this.rvRankDetail = rvRankDetail;
    this.tvList = tvList;
    this.tvOrder = tvOrder;
    this.tvStatus = tvStatus;
  }

  public abstract void setRewardRule(@Nullable RewardRule rewardRule);

  @Nullable
  public RewardRule getRewardRule() {
    return mRewardRule;
  }

  @NonNull
  public static CplRewardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which DataBindingUtil returns as null unless
    // one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplRewardRankBinding>inflateInternal(inflater, R.layout.cpl_reward_rank, root, attachToRoot, component);
  }

  @NonNull
  public static CplRewardRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's own layout_ parameters are not resolved against a
    // container and the root is not attached anywhere.
    return ViewDataBinding.<CplRewardRankBinding>inflateInternal(inflater, R.layout.cpl_reward_rank, null, false, component);
  }

  @NonNull
  public static CplRewardRankBinding bind(@NonNull View view) {
    // Wraps a view already inflated from cpl_reward_rank rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplRewardRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (CplRewardRankBinding)bind(component, view, R.layout.cpl_reward_rank);
  }
}
