/*
 * Declares the typed binding for item_cpl_image_head, exposing the avatar ImageView and a String
 * image variable whose setter the generated subclass provides. Inflate and bind overloads without
 * a component use the default one and delegate to the versions that pass the layout id to
 * ViewDataBinding.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public abstract class ItemCplImageHeadBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass constructor from the mapped views; being final, it always refers to
   * the same view.
   */
  @NonNull
  public final ImageView ivAvator;
  // variables
  @Bindable
  protected String mImage;
  protected ItemCplImageHeadBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivAvator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvator = ivAvator;
  }
  public abstract void setImage(@Nullable String Image);
  @Nullable
  public String getImage() {
    return mImage;
  }
  @NonNull
  public static ItemCplImageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCplImageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplImageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root or only laid out against it.
    return ViewDataBinding.<ItemCplImageHeadBinding>inflateInternal(inflater, R.layout.item_cpl_image_head, root, attachToRoot, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static ItemCplImageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the result is not attached to anything.
    return ViewDataBinding.<ItemCplImageHeadBinding>inflateInternal(inflater, R.layout.item_cpl_image_head, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCplImageHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemCplImageHeadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view belonging to item_cpl_image_head.
    return (ItemCplImageHeadBinding)bind(bindingComponent, view, R.layout.item_cpl_image_head);
  }
}
