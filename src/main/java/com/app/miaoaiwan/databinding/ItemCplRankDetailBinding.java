/*
 * Declares the typed binding for item_cpl_rank_detail, exposing a tvOrder TextView and holding one
 * CplRewardBean.RewardRule.RankList variable whose setter the generated subclass implements. The
 * static inflate and bind overloads either use the default component or take one, and all end by
 * passing the layout id to ViewDataBinding.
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
import com.app.miaoaiwan.cpl.bean.CplRewardBean;

public abstract class ItemCplRankDetailBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the subclass's mapped views.
   */
  @NonNull
  public final TextView tvOrder;
  // variables
  @Bindable
  protected CplRewardBean.RewardRule.RankList mRankDetail;
  /**
   * The subclass passes its observable count and the mapped TextView.
   */
  protected ItemCplRankDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView tvOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrder = tvOrder;
  }
  public abstract void setRankDetail(@Nullable CplRewardBean.RewardRule.RankList RankDetail);
  /**
   * Returns the stored rank entry, or null until one is set.
   */
  @Nullable
  public CplRewardBean.RewardRule.RankList getRankDetail() {
    return mRankDetail;
  }
  @NonNull
  public static ItemCplRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCplRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters; attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ItemCplRankDetailBinding>inflateInternal(inflater, R.layout.item_cpl_rank_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static ItemCplRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated row is returned detached.
    return ViewDataBinding.<ItemCplRankDetailBinding>inflateInternal(inflater, R.layout.item_cpl_rank_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCplRankDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplRankDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base result, so the view must come from item_cpl_rank_detail.
    return (ItemCplRankDetailBinding)bind(bindingComponent, view, R.layout.item_cpl_rank_detail);
  }
}
