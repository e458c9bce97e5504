/*
 * Declares the single id view viewPager and eight bindable variables of the
 * fragment_now_going_game layout, along with static inflate and bind entry points that return a
 * subclass implementing the abstract setters. The variables are a NowGoingModel vm, a click proxy,
 * and two independent sets of adapter, item decoration and layout manager, one of them suffixed
 * with 2. Each getter returns whatever the last setter call stored, and null before any call.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public abstract class FragmentNowGoingGameBinding extends ViewDataBinding {

    /**
     * The only view exposed with a field; it is final and assigned once in the constructor.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Written by implementations of the abstract setters and returned unchanged by the getters.
     */
    @Bindable
    protected com.app.miaoaiwan.third_game.fragment.going.NowGoingModel mVm;
    @Bindable
    protected com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy mClickProxy;
    @Bindable
    protected androidx.recyclerview.widget.ListAdapter mAdapter;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager;
    /**
     * Held apart from mAdapter, mItemDecoration and mLayoutManager: each suffixed field has its
     * own setter and getter, so setting one set leaves the other unchanged.
     */
    @Bindable
    protected androidx.recyclerview.widget.ListAdapter mAdapter2;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration2;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager2;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observables the subclass
     * watches; viewPager arrives already cast.
     */
    protected FragmentNowGoingGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
    /**
     * The abstract setters leave dirty marking and rebinding to the implementing class; the
     * getters here only read the fields.
     */
    public abstract void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingModel Vm);
    @Nullable
    public com.app.miaoaiwan.third_game.fragment.going.NowGoingModel getVm() {
        return mVm;
    }
    public abstract void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy ClickProxy);
    @Nullable
    public com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy getClickProxy() {
        return mClickProxy;
    }
    public abstract void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter Adapter);
    @Nullable
    public androidx.recyclerview.widget.ListAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }
    public abstract void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public abstract void setAdapter2(@Nullable androidx.recyclerview.widget.ListAdapter Adapter2);
    @Nullable
    public androidx.recyclerview.widget.ListAdapter getAdapter2() {
        return mAdapter2;
    }
    public abstract void setItemDecoration2(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration2);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.ItemDecoration getItemDecoration2() {
        return mItemDecoration2;
    }
    public abstract void setLayoutManager2(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager2);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.LayoutManager getLayoutManager2() {
        return mLayoutManager2;
    }

    @NonNull
    public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. root and attachToRoot behave
        // as they do for LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class inflateInternal builds, so it must match this
        // type.
        return ViewDataBinding.<FragmentNowGoingGameBinding>inflateInternal(inflater, R.layout.fragment_now_going_game, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so parent layout params are not applied
        // to the root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNowGoingGameBinding>inflateInternal(inflater, R.layout.fragment_now_going_game, null, false, component);
    }
    public static FragmentNowGoingGameBinding bind(@NonNull View view) {
        // view must be the root of a tree already inflated from fragment_now_going_game.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNowGoingGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout on view and casts it to this type.
        return (FragmentNowGoingGameBinding)bind(component, view, R.layout.fragment_now_going_game);
    }
}
