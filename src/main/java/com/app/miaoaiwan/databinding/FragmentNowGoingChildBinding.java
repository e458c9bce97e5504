/*
 * Declares the views and bindable variables of the fragment_now_going_child layout, together with
 * static ways to obtain a binding for it. inflate builds the view tree from the layout resource,
 * bind attaches to a tree that already exists, and both return a subclass that implements the
 * abstract setters. The six view fields are set once in the constructor. The bindable fields are
 * written by the setter implementations and returned unchanged by the getters, and they are null
 * until set.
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

public abstract class FragmentNowGoingChildBinding extends ViewDataBinding {

    /**
     * Views that have ids in the layout, exposed for the owning fragment; each is final and
     * assigned only in the constructor.
     */
    @NonNull
    public final com.youth.banner.Banner banner;

    @NonNull
    public final android.widget.FrameLayout flBanner;

    @NonNull
    public final android.widget.LinearLayout flEmpty;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvEmpty;

    @NonNull
    public final android.widget.TextView tvEmptyDesc;

    /**
     * Values behind the abstract setters. The implementation shown marks a dirty bit and requests
     * a rebind whenever one of them is set.
     */
    @Bindable
    protected com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel mVm;
    @Bindable
    protected com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy mClickProxy;
    @Bindable
    protected androidx.recyclerview.widget.ListAdapter mAdapter;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager;

    /**
     * _localFieldCount is the number of observables the subclass watches; the views arrive already
     * cast from the mapped array.
     */
    protected FragmentNowGoingChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
        , android.widget.FrameLayout flBanner
        , android.widget.LinearLayout flEmpty
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvEmptyDesc
    ) {
        // The super call must come first, and only then can the final view fields be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.flBanner = flBanner;
        this.flEmpty = flEmpty;
        this.refreshLayout = refreshLayout;
        this.tvEmpty = tvEmpty;
        this.tvEmptyDesc = tvEmptyDesc;
    }
    /**
     * In the implementing class, this moves the observer to the new vm's data list on the next
     * pass.
     */
    public abstract void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel Vm);
    @Nullable
    public com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel getVm() {
        return mVm;
    }
    /**
     * In the implementing class, the proxy is read when tvEmpty is clicked, not when it is bound.
     */
    public abstract void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy ClickProxy);
    @Nullable
    public com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy getClickProxy() {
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

    @NonNull
    public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. root and attachToRoot behave
        // as they do for LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class inflateInternal builds, so it must match the
        // type requested here.
        return ViewDataBinding.<FragmentNowGoingChildBinding>inflateInternal(inflater, R.layout.fragment_now_going_child, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so parent layout params are not applied
        // to the root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as the parent and false for attachToRoot.
        return ViewDataBinding.<FragmentNowGoingChildBinding>inflateInternal(inflater, R.layout.fragment_now_going_child, null, false, component);
    }
    public static FragmentNowGoingChildBinding bind(@NonNull View view) {
        // view must be the root of a tree already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNowGoingChildBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for fragment_now_going_child on view and casts it to this type.
        return (FragmentNowGoingChildBinding)bind(component, view, R.layout.fragment_now_going_child);
    }
}
