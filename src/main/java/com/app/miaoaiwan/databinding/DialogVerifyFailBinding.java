/*
 * Declares the typed binding for the dialog_verify_fail layout. It holds seven final view
 * references: a MaxHeightFrameLayout, a LinearLayout, a TitleView and four TextViews. It has no
 * bindable variables. A subclass fills the fields through the constructor, and the static inflate
 * and bind helpers go through ViewDataBinding with this layout id, using the default component
 * where none is given.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout;
import com.app.miaoaiwan.common.widget.TitleView;

public abstract class DialogVerifyFailBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so it keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull
  public final MaxHeightFrameLayout flInfoAd;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRewardWay;

  /**
   * Each argument is stored in the field of the same name, in the order listed. Swapping two of
   * the four TextView arguments would quietly exchange, for example, tvFailMsg and tvMoney.
   */
  protected DialogVerifyFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightFrameLayout flInfoAd, LinearLayout llMoney, TitleView titleView, TextView tvConfirm,
      TextView tvFailMsg, TextView tvMoney, TextView tvRewardWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInfoAd = flInfoAd;
    this.llMoney = llMoney;
    this.titleView = titleView;
    this.tvConfirm = tvConfirm;
    this.tvFailMsg = tvFailMsg;
    this.tvMoney = tvMoney;
    this.tvRewardWay = tvRewardWay;
  }

  @NonNull
  public static DialogVerifyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points supply the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DialogVerifyFailBinding>inflateInternal(inflater, R.layout.dialog_verify_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root view.
    return ViewDataBinding.<DialogVerifyFailBinding>inflateInternal(inflater, R.layout.dialog_verify_fail, null, false, component);
  }

  public static DialogVerifyFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_verify_fail layout.
    return (DialogVerifyFailBinding)bind(component, view, R.layout.dialog_verify_fail);
  }
}
