/*
 * Declares the typed binding for the dialog_verify_error layout, with no view fields and no
 * variables. It only provides static inflate and bind helpers, which pass the layout id to
 * ViewDataBinding and cast the result to this type.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public abstract class DialogVerifyErrorBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through; DialogVerifyErrorBindingImpl passes 0.
   */
  protected DialogVerifyErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers only supply the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<DialogVerifyErrorBinding>inflateInternal(inflater, R.layout.dialog_verify_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root view starts detached and without container layout
    // params.
    return ViewDataBinding.<DialogVerifyErrorBinding>inflateInternal(inflater, R.layout.dialog_verify_error, null, false, component);
  }

  public static DialogVerifyErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_verify_error layout.
    return (DialogVerifyErrorBinding)bind(component, view, R.layout.dialog_verify_error);
  }
}
