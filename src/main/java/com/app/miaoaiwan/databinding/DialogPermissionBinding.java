/*
 * Declares the typed binding for the dialog_permission layout, with two bindable variables: a
 * PermissionViewModel and a PermissionDialogFragment.ClickProxy. A concrete subclass implements
 * the abstract setters and applies the values to the views. Each static inflate and bind helper
 * ends in ViewDataBinding.inflateInternal or bind, using the default component where none is
 * given. The result is cast to this type.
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
import com.app.miaoaiwan.permission.PermissionDialogFragment;
import com.app.miaoaiwan.permission.PermissionViewModel;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  /**
   * Only the subclass's setVm writes this field, so getVm returns null until setVm is called.
   */
  @Bindable
  protected PermissionViewModel mVm;

  @Bindable
  protected PermissionDialogFragment.ClickProxy mClickProxy;

  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the concrete subclass decides how a new value reaches the views.
   */
  public abstract void setVm(@Nullable PermissionViewModel vm);

  public PermissionViewModel getVm() {
    return mVm;
  }

  public abstract void setClickProxy(@Nullable PermissionDialogFragment.ClickProxy clickProxy);

  public PermissionDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks what is inflated, and the result is typed as this binding.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no parent layout
    // params.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_permission layout.
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
