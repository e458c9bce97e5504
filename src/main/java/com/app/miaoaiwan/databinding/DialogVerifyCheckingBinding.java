/*
 * Declares the typed binding for the dialog_verify_checking layout. It holds eight final view
 * references: a MaxHeightFrameLayout, an ImageView, a LinearLayout, a TitleView and four
 * TextViews. It has no bindable variables. A subclass supplies the views through the constructor,
 * and the static inflate and bind helpers go through ViewDataBinding with this layout id, using
 * the default component where none is given.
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

public abstract class DialogVerifyCheckingBinding extends ViewDataBinding {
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
   * Each argument is stored in the field of the same name, in the order listed. Passing the four
   * TextViews in the wrong order would quietly swap which text each field controls.
   */
  protected DialogVerifyCheckingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightFrameLayout flInfoAd, ImageView ivAvatar, LinearLayout llMoney, TitleView titleView,
      TextView tvConfirm, TextView tvMoney, TextView tvName, TextView tvWay) {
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
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points supply the default component, so callers don't need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogVerifyCheckingBinding>inflateInternal(inflater, R.layout.dialog_verify_checking, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<DialogVerifyCheckingBinding>inflateInternal(inflater, R.layout.dialog_verify_checking, null, false, component);
  }

  public static DialogVerifyCheckingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyCheckingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_verify_checking layout.
    return (DialogVerifyCheckingBinding)bind(component, view, R.layout.dialog_verify_checking);
  }
}
