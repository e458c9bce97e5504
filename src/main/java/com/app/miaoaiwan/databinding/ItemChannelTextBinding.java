/*
 * Declares the typed binding for the item_channel_text layout, with one TitleBean variable and
 * static factories that inflate or attach that layout. Each shorter inflate or bind overload fills
 * in the default component and forwards to a longer one, which hands the layout id to
 * ViewDataBinding; the concrete subclass supplies setInfo.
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
import com.app.miaoaiwan.third_game.fragment.going.TitleBean;

public abstract class ItemChannelTextBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected TitleBean mInfo;
  /**
   * The field count is how many observables the subclass watches, passed straight to
   * ViewDataBinding.
   */
  protected ItemChannelTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setInfo(@Nullable TitleBean Info);
  /**
   * Returns the stored variable as is; it stays null until something assigns it.
   */
  @Nullable
  public TitleBean getInfo() {
    return mInfo;
  }
  @NonNull
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemChannelTextBinding>inflateInternal(inflater, R.layout.item_channel_text, root, attachToRoot, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the view is created detached and without parent layout parameters.
    return ViewDataBinding.<ItemChannelTextBinding>inflateInternal(inflater, R.layout.item_channel_text, null, false, bindingComponent);
  }

  @NonNull
  public static ItemChannelTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemChannelTextBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_channel_text.
    return (ItemChannelTextBinding)bind(bindingComponent, view, R.layout.item_channel_text);
  }
}
