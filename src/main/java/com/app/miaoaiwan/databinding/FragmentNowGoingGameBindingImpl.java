/*
 * Binds a NowGoingModel and several RecyclerView settings onto a fragment layout whose root
 * FrameLayout holds a RecyclerView, with a ViewPager2 handed to the parent class. Four setters
 * (adapter2, vm, itemDecoration2, layoutManager2) set a dirty bit and request a rebind, and
 * onFieldChange raises bit 0x1 when the watched titles field changes. executeBindings takes and
 * clears the bits under the lock, reads the titles list from the model, and pushes the adapter,
 * titles and decoration into the RecyclerView through a shared binding adapter.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwanplus.R;

public class FragmentNowGoingGameBindingImpl extends FragmentNowGoingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ViewPager2 is looked up by id; it lands in slot 2 of the three-slot bindings
        // array, while slots 0 and 1 hold the root and the RecyclerView.
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentNowGoingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a three-entry array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNowGoingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches; slot 0 is the one
        // executeBindings uses for vm.titles.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each mapped view has its tag cleared, and setRootTag then tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views get values even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the catch-all bit. It is part of both masks in executeBindings (0x24d
                // and 0x300), so a full invalidation reruns both the layout-manager step and the
                // bindParams step.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work is just a nonzero dirty word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy) variable);
        }
        else if (2 == variableId) {
            setAdapter2((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (19 == variableId) {
            setVm((com.app.miaoaiwan.third_game.fragment.going.NowGoingModel) variable);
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

    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }
    public void setAdapter2(@Nullable androidx.recyclerview.widget.ListAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0x24d, so the next pass calls bindParams with the new
            // adapter but leaves the layout manager alone.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 2, the same id setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is also in 0x24d, so a new model makes executeBindings read vm.titles again
            // and move the slot-0 registration to that field.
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
            // Bit 0x40 is in 0x24d, so the decoration reaches the RecyclerView only through
            // bindParams.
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
            // Bit 0x100 is only in mask 0x300, so this triggers setLayoutManager but not
            // bindParams: 0x100 & 0x24d = 0.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the vm.titles ObservableField registered in executeBindings; any other
        // id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitles((androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitles(androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>> VmTitles, int fieldId) {
        // Field id 0 means the whole observable changed, such as a new list being set. Only then
        // is bit 0x1 raised and true returned, so the base class schedules a rebind.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setter firing while bindings run sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so every step of this pass uses the same values.
        androidx.recyclerview.widget.ListAdapter adapter2 = mAdapter2;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration2 = mItemDecoration2;
        java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean> javaLangObjectNullVmTitles1 = null;
        androidx.databinding.ObservableField<java.util.List<com.app.miaoaiwan.third_game.fragment.going.TitleBean>> vmTitles = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = mLayoutManager2;
        com.app.miaoaiwan.third_game.fragment.going.NowGoingModel vm = mVm;

        // Mask 0x24d = 0x200 | 0x40 | 0x8 | 0x4 | 0x1, covering full invalidation, decoration,
        // model, adapter or titles. Example: after only setVm the flags are 0x8, and 0x8 & 0x24d =
        // 0x8, so this block runs, while 0x8 & 0x300 = 0 skips setLayoutManager.
        if ((dirtyFlags & 0x24dL) != 0) {



                if (vm != null) {
                    // read vm.titles
                    vmTitles = vm.getTitles();
                }
                // Called even when vmTitles is null, so the observer moves off the previous
                // model's field; with a null vm the titles passed on are null too.
                updateRegistration(0, vmTitles);


                if (vmTitles != null) {
                    // read vm.titles.get()
                    javaLangObjectNullVmTitles1 = vmTitles.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            // Mask 0x300 = 0x200 | 0x100, so only full invalidation or setLayoutManager2 reapplies
            // the layout manager, which may be null.
            this.mboundView1.setLayoutManager(layoutManager2);
        }
        if ((dirtyFlags & 0x24dL) != 0) {

            // Passes the second adapter, the titles list and the second decoration along with
            // fixed literal arguments. It runs under the same mask as the titles read, so it
            // always gets the list fetched above.
            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.mboundView1, adapter2, javaLangObjectNullVmTitles1, itemDecoration2, false, false, false, 0, false, 0, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
