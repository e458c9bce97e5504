/*
 * Connects a list layout's views to its bound variables. Construction maps the inflated view tree
 * into an array, keeps three views that have no public field, and schedules a first full binding.
 * Setters and changes to the vm's titles observable set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The titles list decides whether boundView1 is shown, and the same list goes to the
 * RecyclerView boundView2 together with adapter2, itemDecoration2 and layoutManager2.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appcpx.sdk.R;

public class FragmentNowGameListChildBindingImpl extends FragmentNowGameListChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array built by mapBindings: slots 3 to 5
        // hold views found by id, and slots 0 to 2 hold the views kept below. The ids come from
        // two different resource classes.
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.viewPager, 4);
        sViewsWithIds.put(com.app.miaoaiwanplus.R.id.fl_banner, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    @NonNull
    private final com.app.miaoaiwan.third_game.fragment.going.NestedScrollableHost boundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView boundView2;

    public FragmentNowGameListChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, indices 0 to 5, covering both the id views and the views kept
        // in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNowGameListChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is vm.titles, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to locate this view once the view is stored in the array.
        this.boundView0.setTag(null);
        this.boundView1 = (com.app.miaoaiwan.third_game.fragment.going.NestedScrollableHost) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the binding it schedules reads those
        // fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the single 0x200 bit. Every mask in executeBindings
                // includes that bit, so the next pass refreshes each bound view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its numeric id to the matching setter and returns false for an id this
     * layout does not declare. A value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment.HomeClickProxy) variable);
        }
        else if (2 == variableId) {
            setAdapter2((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (19 == variableId) {
            setVm((com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (11 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (10 == variableId) {
            setItemDecoration2((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (9 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (12 == variableId) {
            setLayoutManager2((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment.HomeClickProxy ClickProxy) {
        // Stores the value only, with no dirty bit, notification or rebind, and executeBindings
        // never reads it. setAdapter, setLayoutManager and setItemDecoration behave the same way.
        this.mClickProxy = ClickProxy;
    }
    public void setAdapter2(@Nullable androidx.recyclerview.widget.ListAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            // Marks 0x4 so the next pass calls bindParams again with the new adapter;
            // notifyPropertyChanged uses the same id 2 that setVariable maps.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in both the 0x24d and 0x209 masks, so a new vm makes the next pass re-read
            // its titles, move the observer registration and recompute visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    public void setItemDecoration2(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration2) {
        this.mItemDecoration2 = ItemDecoration2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }
    public void setLayoutManager2(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager2) {
        this.mLayoutManager2 = LayoutManager2;
        synchronized(this) {
            // 0x100 is in neither 0x24d nor 0x209, so only the 0x300 branch runs: the layout
            // manager is replaced and bindParams is not called again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the observable registered through updateRegistration(0, ...) in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitles((androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitles(androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>> Vm, int fieldId) {
        // Only fieldId 0 marks vm.titles dirty and returns true, which leads to a rebind. Any
        // other field id leaves the flags unchanged.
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
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.ListAdapter adapter2 = mAdapter2;
        com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration2 = mItemDecoration2;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean> vmTitlesGetValue = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = mLayoutManager2;
        boolean vmTitlesGetValueIsEmpty = false;
        int vmTitlesGetValueIsEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>> vmTitles = null;

        // 0x24d covers vm.titles (0x1), adapter2 (0x4), vm (0x8), itemDecoration2 (0x40) and all
        // (0x200); each of these needs the current list, because bindParams takes it.
        if ((dirtyFlags & 0x24dL) != 0) {



                if (vm != null) {
                    // read vm.titles
                    vmTitles = vm.getTitles();
                }
            // Moves the observer for slot 0 to the current titles observable. With a null vm this
            // passes null, and the list stays null.
            updateRegistration(0, vmTitles);


                if (vmTitles != null) {
                    // read vm.titles.get()
                    vmTitlesGetValue = vmTitles.get();
                }
            // 0x209 narrows the check to vm.titles, vm or all, which are the only inputs of the
            // visibility value.
            if((dirtyFlags & 0x209L) != 0) {

                if (vmTitlesGetValue != null) {
                    // read vm.titles.get().isEmpty()
                    vmTitlesGetValueIsEmpty = vmTitlesGetValue.isEmpty();
                }
                // A null list leaves isEmpty false, so the host stays VISIBLE. For example,
                // setting titles to an empty list sets 0x1; the next pass finds isEmpty true and
                // sets boundView1 to GONE.
                if(vmTitlesGetValueIsEmpty) {
                        // 0x800 and 0x400 only record the branch taken on the local copy; nothing
                        // later in this method tests them.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read vm.titles.get().isEmpty() ? View.GONE : View.VISIBLE
                vmTitlesGetValueIsEmptyViewGONEViewVISIBLE = ((vmTitlesGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.boundView1.setVisibility(vmTitlesGetValueIsEmptyViewGONEViewVISIBLE);
        }
        // 0x300 is layoutManager2 (0x100) or all (0x200).
        if ((dirtyFlags & 0x300L) != 0) {

            this.boundView2.setLayoutManager(layoutManager2);
        }
        if ((dirtyFlags & 0x24dL) != 0) {

            // Beyond the view and the first three values, every argument is a fixed literal. The
            // last one is true here, while the going-child binding passes false.
            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.boundView2, adapter2, vmTitlesGetValue, itemDecoration2, false, false, false, 0, false, 0, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.titles
        0x4L: adapter2
        0x8L: vm
        0x40L: itemDecoration2
        0x100L: layoutManager2
        0x200L: all (invalidateAll)
        0x400L: vm.titles.get().isEmpty() is false
        0x800L: vm.titles.get().isEmpty() is true
    */
}
