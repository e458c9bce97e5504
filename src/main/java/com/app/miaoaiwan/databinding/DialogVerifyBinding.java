/*
 * Declares the typed binding for the dialog_verify layout. It holds eleven view references that
 * callers read directly: three EditTexts, an ImageView, a LinearLayout, a TitleView and five
 * TextViews. It has no bindable variables. The subclass constructor fills the fields once from
 * views found in the inflated hierarchy, and the static inflate and bind helpers go through
 * ViewDataBinding with the default component and this layout id.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.widget.TitleView;

public abstract class DialogVerifyBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so it points at the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final EditText etAlipay;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivWay;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvWay;

  /**
   * Each argument is stored in the field of the same name, in the order listed. Swapping two
   * arguments of the same type, such as two TextViews, would quietly swap those fields.
   */
  protected DialogVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAlipay, EditText etCard, EditText etName, ImageView ivWay, LinearLayout llMoney,
      TitleView titleView, TextView tvBottomTip, TextView tvConfirm, TextView tvMoney,
      TextView tvTopTip, TextView tvWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlipay = etAlipay;
    this.etCard = etCard;
    this.etName = etName;
    this.ivWay = ivWay;
    this.llMoney = llMoney;
    this.titleView = titleView;
    this.tvBottomTip = tvBottomTip;
    this.tvConfirm = tvConfirm;
    this.tvMoney = tvMoney;
    this.tvTopTip = tvTopTip;
    this.tvWay = tvWay;
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points fill in the default component, so callers don't have to pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogVerifyBinding>inflateInternal(inflater, R.layout.dialog_verify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params until the caller
    // attaches it.
    return ViewDataBinding.<DialogVerifyBinding>inflateInternal(inflater, R.layout.dialog_verify, null, false, component);
  }

  public static DialogVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_verify layout.
    return (DialogVerifyBinding)bind(component, view, R.layout.dialog_verify);
  }
}
