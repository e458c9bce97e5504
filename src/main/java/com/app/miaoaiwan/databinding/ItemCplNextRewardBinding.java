/*
 * Declares the typed binding for item_cpl_next_reward, holding one CplReceiveBean.NextRewardRule
 * variable and no public views. The generated subclass implements setNextRule. The static inflate
 * and bind overloads fill in the default component when none is given and pass the layout id to
 * ViewDataBinding.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.cpl.bean.CplReceiveBean;

public abstract class ItemCplNextRewardBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CplReceiveBean.NextRewardRule mNextRule;
  /**
   * Subclasses report how many observables they watch through _localFieldCount.
   */
  protected ItemCplNextRewardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setNextRule(@Nullable CplReceiveBean.NextRewardRule NextRule);
  /**
   * Returns the rule last stored, or null before any has been set.
   */
  @Nullable
  public CplReceiveBean.NextRewardRule getNextRule() {
    return mNextRule;
  }
  @NonNull
  public static ItemCplNextRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCplNextRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplNextRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the view is added to root; root still shapes its layout
    // parameters.
    return ViewDataBinding.<ItemCplNextRewardBinding>inflateInternal(inflater, R.layout.item_cpl_next_reward, root, attachToRoot, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static ItemCplNextRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Creates the view with no parent and leaves it unattached.
    return ViewDataBinding.<ItemCplNextRewardBinding>inflateInternal(inflater, R.layout.item_cpl_next_reward, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCplNextRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplNextRewardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Only valid for a view inflated from item_cpl_next_reward, since the result is cast to this
    // type.
    return (ItemCplNextRewardBinding)bind(bindingComponent, view, R.layout.item_cpl_next_reward);
  }
}
