/*
 * Declares the binding type for the item_cpl_result2_suc layout. It exposes four text views as
 * public fields and one bindable reward object, and its static inflate and bind factories all
 * resolve to that layout. A subclass supplies setCurrentReward and the view updates; this type
 * only stores what it is handed. The overloads without a component argument use DataBindingUtil's
 * default component and forward to the deprecated overloads that take one.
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
import com.app.miaoaiwan.cpl.bean.CplReceiveBean;

public abstract class ItemCplResult2SucBinding extends ViewDataBinding {
  @NonNull public final TextView tvAdd;

  @NonNull public final TextView tvDesc;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvReward;

  /**
   * Written by the subclass setter and returned unchanged by getCurrentReward; it stays null until
   * a reward is set.
   */
  @Bindable
  protected CplReceiveBean.Reward mCurrentReward;

  /**
   * The views arrive already located by the subclass; this constructor only stores them in the
   * final fields.
   */
  protected ItemCplResult2SucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdd, TextView tvDesc, TextView tvName, TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvReward = tvReward;
  }

  public abstract void setCurrentReward(@Nullable CplReceiveBean.Reward currentReward);

  @Nullable
  public CplReceiveBean.Reward getCurrentReward() {
    return mCurrentReward;
  }

  @NonNull
  public static ItemCplResult2SucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the inflated view, and attachToRoot decides
    // whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCplResult2SucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCplResult2SucBinding>inflateInternal(inflater, R.layout.item_cpl_result2_suc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCplResult2SucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCplResult2SucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view with no parent layout parameters,
    // which the caller must add to a hierarchy itself.
    return ViewDataBinding.<ItemCplResult2SucBinding>inflateInternal(inflater, R.layout.item_cpl_result2_suc, null, false, component);
  }

  public static ItemCplResult2SucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCplResult2SucBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout; the result is cast to this type.
    return (ItemCplResult2SucBinding)bind(component, view, R.layout.item_cpl_result2_suc);
  }
}
