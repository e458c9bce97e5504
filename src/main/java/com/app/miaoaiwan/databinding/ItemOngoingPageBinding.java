/*
 * Declares the binding type for the item_ongoing_page layout. It exposes the llRuleShow container
 * and eight bindable properties: an OngoingBean info object, a click proxy, and two groups of list
 * settings, each made of an adapter, an item decoration and a layout manager. Every property has
 * an abstract setter left to a subclass and a getter that returns the stored field. The static
 * inflate and bind factories resolve to item_ongoing_page, and the overloads without a component
 * use DataBindingUtil's default one.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;

public abstract class ItemOngoingPageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull public final LinearLayout llRuleShow;

  /**
   * Each bindable field starts null and changes only through its subclass setter; the getters
   * below read it back as stored.
   */
  @Bindable
  protected NowGoingBean.OngoingBean mInfo;

  @Bindable
  protected GoingChildGameFragment.HomeClickProxy mClickProxy;

  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  /**
   * The fields with suffix 2 form a second adapter, decoration and layout manager group, stored
   * separately from the first.
   */
  @Bindable
  protected ListAdapter mAdapter2;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration2;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager2;

  /**
   * Only llRuleShow is passed in; the bindable fields are filled later through the setters.
   */
  protected ItemOngoingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRuleShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRuleShow = llRuleShow;
  }

  /**
   * Abstract: storing the value and updating views is left to the subclass.
   */
  public abstract void setInfo(@Nullable NowGoingBean.OngoingBean info);

  @Nullable
  public NowGoingBean.OngoingBean getInfo() {
    return mInfo;
  }

  public abstract void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy clickProxy);

  @Nullable
  public GoingChildGameFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setAdapter(@Nullable ListAdapter adapter);

  @Nullable
  public ListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setAdapter2(@Nullable ListAdapter adapter2);

  @Nullable
  public ListAdapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setItemDecoration2(@Nullable RecyclerView.ItemDecoration itemDecoration2);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration2() {
    return mItemDecoration2;
  }

  public abstract void setLayoutManager2(@Nullable RecyclerView.LayoutManager layoutManager2);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager2() {
    return mLayoutManager2;
  }

  @NonNull
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout parameters, and attachToRoot also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOngoingPageBinding>inflateInternal(inflater, R.layout.item_ongoing_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view with no parent, which the caller must attach.
    return ViewDataBinding.<ItemOngoingPageBinding>inflateInternal(inflater, R.layout.item_ongoing_page, null, false, component);
  }

  public static ItemOngoingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOngoingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from item_ongoing_page.
    return (ItemOngoingPageBinding)bind(component, view, R.layout.item_ongoing_page);
  }
}
