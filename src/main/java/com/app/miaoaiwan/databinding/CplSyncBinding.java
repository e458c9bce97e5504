/*
 * Holds the SyncData shown by the cpl_sync layout and supplies the static factories that inflate
 * or bind it. It declares no public view fields, so every view update goes through the concrete
 * subclass via setSyncData. getSyncData returns the item last stored.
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
import com.app.miaoaiwan.cpl.bean.CplDetailBean.SyncData;

public abstract class CplSyncBinding extends ViewDataBinding {
  @Bindable
  protected SyncData mSyncData;

  /**
   * Takes no view parameters because the layout exposes no id-bearing views to callers.
   */
  protected CplSyncBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSyncData(@Nullable SyncData syncData);

  @Nullable
  public SyncData getSyncData() {
    return mSyncData;
  }

  @NonNull
  public static CplSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below, both using the cpl_sync
    // layout id.
    return ViewDataBinding.<CplSyncBinding>inflateInternal(inflater, R.layout.cpl_sync, root, attachToRoot, component);
  }

  @NonNull
  public static CplSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CplSyncBinding>inflateInternal(inflater, R.layout.cpl_sync, null, false, component);
  }

  @NonNull
  public static CplSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from cpl_sync.
    return (CplSyncBinding)bind(component, view, R.layout.cpl_sync);
  }
}
