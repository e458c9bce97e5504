/*
 * Binds the fragment_now_going_child layout to a GoingChildModel and its list helpers. The vm's
 * data list decides whether the empty panel flEmpty or the list boundView1 is visible, and the
 * same list goes to the RecyclerView together with adapter, itemDecoration and layoutManager.
 * Every setter sets a bit in mDirtyFlags and requests a rebind, and changes to the vm's data
 * observable arrive through onFieldChange. executeBindings takes and clears the bits and updates
 * only the affected views. A click on tvEmpty comes back through _internalCallbackOnClick, which
 * forwards it to the click proxy current at that moment.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appcpx.sdk.R;

public class FragmentNowGoingChildBindingImpl extends FragmentNowGoingChildBinding implements com.app.miaoaiwan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 hold views found by id; slots 0 to 3 hold the views whose tags are cleared
        // in the constructor.
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.fl_banner, 6);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.tv_empty_desc, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView boundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentNowGoingChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNowGoingChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: vm.data in slot 0.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag used to locate this view once the view is stored in the array; the same
        // applies to the other tag clears below.
        this.flEmpty.setTag(null);
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.boundView1.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.app.miaoaiwan.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding sees mCallback3 and every view field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, including the one that attaches the
                // click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its id to the matching setter and returns false for an unknown id. A value
     * of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy) variable);
        }
        else if (19 == variableId) {
            setVm((com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (11 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (9 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x2 is in none of the masks in executeBindings. The proxy is read at click time, so
            // a new proxy takes effect without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 is only in 0x6d, so a new adapter re-runs bindParams but leaves visibility
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            // 0x10 reaches only the 0x50 branch, which replaces the layout manager.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the observable registered through updateRegistration(0, ...); any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean>> Vm, int fieldId) {
        // Only fieldId 0 marks vm.data dirty and returns true, which leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change made during the pass sets fresh
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;
        com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel vm = mVm;
        androidx.recyclerview.widget.ListAdapter adapter = mAdapter;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean> vmDataGetValue = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        int vmDataGetValueIsEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.OngoingBean>> vmData = null;
        int vmDataGetValueIsEmptyViewVISIBLEViewGONE = 0;
        boolean vmDataGetValueIsEmpty = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;

        // 0x6d covers vm.data (0x1), vm (0x4), adapter (0x8), itemDecoration (0x20) and all
        // (0x40), because bindParams needs the current list.
        if ((dirtyFlags & 0x6dL) != 0) {



                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
            // Moves the observer for slot 0 to the current data observable, so the previous one no
            // longer triggers rebinds.
            updateRegistration(0, vmData);


                if (vmData != null) {
                    // read vm.data.get()
                    vmDataGetValue = vmData.get();
                }
            // 0x45 covers vm.data, vm or all, the only inputs of the two visibility values.
            if((dirtyFlags & 0x45L) != 0) {

                if (vmDataGetValue != null) {
                    // read vm.data.get().isEmpty()
                    vmDataGetValueIsEmpty = vmDataGetValue.isEmpty();
                }
                // Both visibility values come from this one boolean, so they are always opposite.
                // An empty list makes flEmpty VISIBLE and boundView1 GONE. A non-empty or null
                // list leaves isEmpty false, which makes flEmpty GONE and boundView1 VISIBLE.
                if(vmDataGetValueIsEmpty) {
                        // These bits only record the branch taken on the local copy; nothing later
                        // tests them.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }


                // read vm.data.get().isEmpty() ? View.VISIBLE : View.GONE
                vmDataGetValueIsEmptyViewVISIBLEViewGONE = ((vmDataGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.data.get().isEmpty() ? View.GONE : View.VISIBLE
                vmDataGetValueIsEmptyViewGONEViewVISIBLE = ((vmDataGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.flEmpty.setVisibility(vmDataGetValueIsEmptyViewVISIBLEViewGONE);
            this.boundView1.setVisibility(vmDataGetValueIsEmptyViewGONEViewVISIBLE);
        }
        // 0x50 is layoutManager (0x10) or all (0x40).
        if ((dirtyFlags & 0x50L) != 0) {

            this.boundView1.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x6dL) != 0) {

            // Every argument after the first four is a fixed literal. The last one is false here,
            // while the game-list child binding passes true.
            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.boundView1, adapter, vmDataGetValue, itemDecoration, false, false, false, 0, false, 0, false);
        }
        // This runs only on a full invalidate, which the constructor triggers, so the first
        // binding attaches the same final mCallback3.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tvEmpty.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;


        // With no proxy set, the click does nothing. sourceId is not consulted; mCallback3, with
        // source 1, is the only listener built here.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            clickProxy.signReceive();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.data
        0x2L: clickProxy
        0x4L: vm
        0x8L: adapter
        0x10L: layoutManager
        0x20L: itemDecoration
        0x40L: all (invalidateAll)
        0x80L, 0x200L: vm.data.get().isEmpty() is false
        0x100L, 0x400L: vm.data.get().isEmpty() is true
    */
}
