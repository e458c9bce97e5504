/*
 * Declares the view handles and eight bindable values for the game list child fragment layout: a
 * view model, a click proxy, and two sets of list adapter, item decoration and layout manager.
 * Each value lives in a protected @Bindable field with an abstract setter, implemented in a
 * subclass, and a getter that returns the field as last stored. Instances come from the inflate
 * and bind overloads, which all resolve to ViewDataBinding helpers with
 * R.layout.fragment_now_game_list_child.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel;
import com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment.HomeClickProxy;
import com.youth.banner.Banner;

public abstract class FragmentNowGameListChildBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected GameChildModel mVm;

  @Bindable
  protected HomeClickProxy mClickProxy;

  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected ItemDecoration mItemDecoration;

  @Bindable
  protected LayoutManager mLayoutManager;

  @Bindable
  protected ListAdapter mAdapter2;

  @Bindable
  protected ItemDecoration mItemDecoration2;

  @Bindable
  protected LayoutManager mLayoutManager2;

  /**
   * Takes views already located by the subclass constructor; _localFieldCount sizes the parent's
   * table of observed local fields.
   */
  protected FragmentNowGameListChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, FrameLayout flBanner, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flBanner = flBanner;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable GameChildModel vm);

  public abstract void setClickProxy(@Nullable HomeClickProxy clickProxy);

  public abstract void setAdapter(@Nullable ListAdapter adapter);

  public abstract void setItemDecoration(@Nullable ItemDecoration itemDecoration);

  public abstract void setLayoutManager(@Nullable LayoutManager layoutManager);

  public abstract void setAdapter2(@Nullable ListAdapter adapter2);

  public abstract void setItemDecoration2(@Nullable ItemDecoration itemDecoration2);

  public abstract void setLayoutManager2(@Nullable LayoutManager layoutManager2);

  /**
   * Getters return the stored fields directly, with no copying or defaulting.
   */
  @Nullable
  public GameChildModel getVm() {
    return mVm;
  }

  @Nullable
  public HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  @Nullable
  public ListAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  @Nullable
  public LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @Nullable
  public ListAdapter getAdapter2() {
    return mAdapter2;
  }

  @Nullable
  public ItemDecoration getItemDecoration2() {
    return mItemDecoration2;
  }

  @Nullable
  public LayoutManager getLayoutManager2() {
    return mLayoutManager2;
  }

  @NonNull
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the one set globally through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only if attachToRoot is true; the component argument is
    // handed to inflateInternal unchanged.
    return ViewDataBinding.<FragmentNowGameListChildBinding>inflateInternal(inflater, R.layout.fragment_now_game_list_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentNowGameListChildBinding>inflateInternal(inflater, R.layout.fragment_now_game_list_child, null, false, component);
  }

  @NonNull
  public static FragmentNowGameListChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNowGameListChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view rather than inflating one, looking up the binding class by the
    // fragment_now_game_list_child layout id.
    return (FragmentNowGameListChildBinding)bind(component, view, R.layout.fragment_now_game_list_child);
  }
}
