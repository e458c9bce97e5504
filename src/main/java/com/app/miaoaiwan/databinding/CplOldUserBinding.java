/*
 * Gives typed access to the avatar RecyclerView in cpl_old_user and holds the OtherUserReceiveData
 * the row shows; setOldUser is left to the subclass, which stores the value and schedules a
 * rebind. Every inflate and bind overload ends in inflateInternal or bind with the cpl_old_user
 * layout id, and the shorter forms pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.cpl.bean.CplDetailBean;

/**
 * Typed references to the views in cpl_old_user and the old-user reward row they show. The avatar list
 * is filled by CplOldUserAdapter.
 */
public abstract class CplOldUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAvators;

  /**
   * Read through getOldUser and by the subclass when it rebinds; it stays null until setOldUser
   * runs.
   */
  @Bindable
  protected CplDetailBean.OtherUserReceiveData mOldUser;

  protected CplOldUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAvators) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAvators = rvAvators;
  }

  public abstract void setOldUser(@Nullable CplDetailBean.OtherUserReceiveData oldUser);

  @Nullable
  public CplDetailBean.OtherUserReceiveData getOldUser() {
    return mOldUser;
  }

  @NonNull
  public static CplOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true and root is given, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CplOldUserBinding>inflateInternal(inflater, R.layout.cpl_old_user, root, attachToRoot, component);
  }

  @NonNull
  public static CplOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<CplOldUserBinding>inflateInternal(inflater, R.layout.cpl_old_user, null, false, component);
  }

  @NonNull
  public static CplOldUserBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from cpl_old_user instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CplOldUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (CplOldUserBinding)bind(component, view, R.layout.cpl_old_user);
  }
}
