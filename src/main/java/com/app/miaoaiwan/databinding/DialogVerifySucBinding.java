/*
 * Declares typed handles for the views of the verify-success dialog layout and static entry points
 * that create a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_verify_suc, and each bind overload ends in ViewDataBinding.bind with the same
 * layout. Callers therefore get an instance of the concrete subclass that the data-binding runtime
 * maps to that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so those are the ones to call unless a specific component
 * is needed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout;
import com.app.miaoaiwan.common.widget.TitleView;

public abstract class DialogVerifySucBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightFrameLayout flInfoAd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWay;

  /**
   * Receives views already located by a subclass constructor and stores them in the final fields;
   * _localFieldCount goes to the parent as the number of observed local fields.
   */
  protected DialogVerifySucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightFrameLayout flInfoAd, ImageView ivAvatar, LinearLayout llMoney,
      TitleView titleView, TextView tvConfirm, TextView tvMoney, TextView tvName, TextView tvWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInfoAd = flInfoAd;
    this.ivAvatar = ivAvatar;
    this.llMoney = llMoney;
    this.titleView = titleView;
    this.tvConfirm = tvConfirm;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvWay = tvWay;
  }

  @NonNull
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVerifySucBinding>inflateInternal(inflater, R.layout.dialog_verify_suc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new root view is not attached
    // anywhere and the caller must add it.
    return ViewDataBinding.<DialogVerifySucBinding>inflateInternal(inflater, R.layout.dialog_verify_suc, null, false, component);
  }

  @NonNull
  public static DialogVerifySucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogVerifySucBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVerifySucBinding)bind(component, view, R.layout.dialog_verify_suc);
  }
}
