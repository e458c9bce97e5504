/*
 * Holds a plain String tag for the cpl_tag layout and exposes its single TextView, tvTaskSize.
 * setTagInfo is abstract, so storing the string and refreshing the view belong to a concrete
 * subclass, while getTagInfo returns the stored value. The static factories either inflate the
 * layout or wrap an existing cpl_tag view.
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

public abstract class CplTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTaskSize;

  @Bindable
  protected String mTagInfo;

  /**
   * tvTaskSize is the only view handed up, so it is the only view callers can reach directly.
   */
  protected CplTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTaskSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTaskSize = tvTaskSize;
  }

  public abstract void setTagInfo(@Nullable String tagInfo);

  @Nullable
  public String getTagInfo() {
    return mTagInfo;
  }

  @NonNull
  public static CplTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplTagBinding>inflateInternal(inflater, R.layout.cpl_tag, root, attachToRoot, component);
  }

  @NonNull
  public static CplTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent until the caller adds it to one.
    return ViewDataBinding.<CplTagBinding>inflateInternal(inflater, R.layout.cpl_tag, null, false, component);
  }

  @NonNull
  public static CplTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of cpl_tag for this cast to hold.
    return (CplTagBinding)bind(component, view, R.layout.cpl_tag);
  }
}
