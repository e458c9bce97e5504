/*
 * Shows or hides three permission rows and a close icon from four ObservableBoolean fields of a
 * PermissionViewModel, and forwards taps on a text button and that icon to a ClickProxy. Each
 * observable is watched as a local field: a change lands in onFieldChange, sets its own dirty bit
 * and schedules executeBindings, which re-reads only the outputs whose masks overlap the raised
 * bits. Setting a new vm raises bit 0x10, which refreshes all four visibilities and moves the
 * observers to the new fields. The click proxy is read only when a tap happens, so setting it
 * neither raises a flag nor schedules a pass.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows one row per missing permission group (vm.show1 storage, vm.show2 phone state, vm.show3
 * installed apps) and the close button while vm.canClose. The buttons call clickProxy.agree() and
 * clickProxy.close().
 */
public class DialogPermissionBindingImpl extends DialogPermissionBinding implements com.app.miaoaiwan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views; all six views in the bindings array carry expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the FrameLayout root, three permission rows, the text button and the close
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one watched-field slot for each of show1, show2, show3 and canClose, matching
        // the ids 0 to 3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.app.miaoaiwan.generated.callback.OnClickListener(this, 1);
        // The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick and select agree
        // or close; both listeners must exist before the first pass, which installs them.
        mCallback2 = new com.app.miaoaiwan.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings, so a full refresh recomputes
                // all four visibilities and is the only state that attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts vm and clickProxy; any other id returns false and is not applied.
        if (com.app.miaoaiwan.BR.vm == variableId) {
            setVm((com.app.miaoaiwan.permission.PermissionViewModel) variable);
        }
        else if (com.app.miaoaiwan.BR.clickProxy == variableId) {
            setClickProxy((com.app.miaoaiwan.permission.PermissionDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.app.miaoaiwan.permission.PermissionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in the masks of all four outputs, so swapping the model refreshes every row
            // and the close icon.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.miaoaiwan.BR.vm);
        super.requestRebind();
    }
    /**
     * Only stores the proxy: no flag, no notification, no pass. The click callbacks read
     * mClickProxy at tap time, so a proxy set after binding is still used.
     */
    public void setClickProxy(@Nullable com.app.miaoaiwan.permission.PermissionDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id given to updateRegistration for that observable; returning true
        // is what makes the binding schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShow1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmShow2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmShow3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmCanClose((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShow1(androidx.databinding.ObservableBoolean VmShow1, int fieldId) {
        // ObservableBoolean.set notifies with BR._all when its value changes, so this test passes
        // for every real change; other ids are ignored and return false.
        if (fieldId == com.app.miaoaiwan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShow2(androidx.databinding.ObservableBoolean VmShow2, int fieldId) {
        if (fieldId == com.app.miaoaiwan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShow3(androidx.databinding.ObservableBoolean VmShow3, int fieldId) {
        if (fieldId == com.app.miaoaiwan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanClose(androidx.databinding.ObservableBoolean VmCanClose, int fieldId) {
        if (fieldId == com.app.miaoaiwan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.miaoaiwan.permission.PermissionViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmShow1 = null;
        androidx.databinding.ObservableBoolean vmShow2 = null;
        androidx.databinding.ObservableBoolean vmShow3 = null;
        androidx.databinding.ObservableBoolean vmCanClose = null;
        boolean vmShow1Get = false;
        boolean vmShow2Get = false;
        boolean vmShow3Get = false;
        boolean vmCanCloseGet = false;
        int vmShow1ViewVISIBLEViewGONE = 0;
        int vmShow2ViewVISIBLEViewGONE = 0;
        int vmShow3ViewVISIBLEViewGONE = 0;
        int vmCanCloseViewVISIBLEViewGONE = 0;

        // 0x5f is the union of all four output masks; clickProxy's bit 0x20 is left out because
        // the proxy feeds no output.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is full refresh 0x40, vm 0x10 and show1 0x01. Example: vm.show1.set(true)
            // raises only 0x1, so this block reruns while the show2, show3 and canClose blocks are
            // skipped and their views keep their state.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.show1
                        vmShow1 = vm.getShow1();
                    }
                    // Moves the field-0 observer to the current show1, dropping any listener on a
                    // previous vm's field; a null vm registers nothing, so the row stays hidden
                    // until a new vm is set.
                    updateRegistration(0, vmShow1);


                    // A missing vm or observable falls through with false, which maps to GONE.
                    if (vmShow1 != null) {
                        // read vm.show1.get()
                        vmShow1Get = vmShow1.get();
                    }
                    // vm.show1.get() ? View.VISIBLE : View.GONE
                    vmShow1ViewVISIBLEViewGONE = ((vmShow1Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.show2
                        vmShow2 = vm.getShow2();
                    }
                    updateRegistration(1, vmShow2);


                    if (vmShow2 != null) {
                        // read vm.show2.get()
                        vmShow2Get = vmShow2.get();
                    }
                    vmShow2ViewVISIBLEViewGONE = ((vmShow2Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.show3
                        vmShow3 = vm.getShow3();
                    }
                    updateRegistration(2, vmShow3);


                    if (vmShow3 != null) {
                        // read vm.show3.get()
                        vmShow3Get = vmShow3.get();
                    }
                    vmShow3ViewVISIBLEViewGONE = ((vmShow3Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x58 covers canClose, whose value alone decides whether the close icon can be seen.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.canClose
                        vmCanClose = vm.getCanClose();
                    }
                    updateRegistration(3, vmCanClose);


                    if (vmCanClose != null) {
                        // read vm.canClose.get()
                        vmCanCloseGet = vmCanClose.get();
                    }
                    vmCanCloseViewVISIBLEViewGONE = ((vmCanCloseGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(vmShow1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(vmShow2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(vmShow3ViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // guarantees at least once; they stay attached across later partial passes.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        // Hiding the close icon with GONE also stops its taps, since a GONE view receives no
        // touches.
        if ((dirtyFlags & 0x58L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(vmCanCloseViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when each listener was built: 1 for the text button, 2 for
        // the close icon; any other value does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.app.miaoaiwan.permission.PermissionDialogFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // With no proxy set the tap is ignored; the local copy keeps the check and the
                // call on one reference.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.agree();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.app.miaoaiwan.permission.PermissionDialogFragment.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // Same pattern for the close icon: a tap before any proxy is set does nothing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.show1
        flag 1 (0x2L): vm.show2
        flag 2 (0x4L): vm.show3
        flag 3 (0x8L): vm.canClose
        flag 4 (0x10L): vm
        flag 5 (0x20L): clickProxy
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
