/*
 * Keeps the order screen's SmartRefreshLayout and RecyclerView in step with an OrderViewModel
 * through a three-bit dirty mask. setVm, invalidateAll and changes to vm.isRefreshing set bits and
 * schedule a rebind; executeBindings then reads the mask once, pushes the adapter and refresh
 * listener only when the vm bit or the catch-all bit is set, and reapplies the refreshing state on
 * any bit. The constructor ends with invalidateAll, so the first pass sets every view.
 */
package com.valtavia.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.BR;

/**
 * Binds the order list to OrderViewModel: the list's adapter, and the refresh layout's listener
 * and refreshing flag.
 */
public class FragmentOrderBindingImpl extends FragmentOrderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout mboundView0;

    public FragmentOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two views; index 0 is cast to SmartRefreshLayout and index
        // 1 to RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: 0 is vm.isRefreshing.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit: it passes both the 0x6 and 0x7 tests in
                // executeBindings, so every view is set on the next pass.
                mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((com.valtavia.charge.module.order.vm.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valtavia.charge.module.order.vm.OrderViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsRefreshing(androidx.databinding.ObservableBoolean VmIsRefreshing, int fieldId) {
        // ObservableBoolean reports changes with BR._all, so a set() on vm.isRefreshing lands
        // here; returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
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
        // Snapshot and reset under the lock, so a change raised while binding sets fresh bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmIsRefreshing = null;
        boolean vmIsRefreshingGet = false;
        com.valtavia.charge.module.order.fragment.OrderAdapter vmAdapter = null;
        com.scwang.smart.refresh.layout.listener.OnRefreshListener vmListener = null;
        com.valtavia.charge.module.order.vm.OrderViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getAdapter();
                        // read vm.listener
                        vmListener = vm.getListener();
                    }
            }

                if (vm != null) {
                    // read vm.isRefreshing
                    vmIsRefreshing = vm.isRefreshing();
                }
                // Moves the observer to the current ObservableBoolean; passing null when vm is
                // null stops observing the old one.
                updateRegistration(0, vmIsRefreshing);


                if (vmIsRefreshing != null) {
                    // read vm.isRefreshing.get()
                    vmIsRefreshingGet = vmIsRefreshing.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a new vm gives 0x2, which passes 0x6, so both the listener and the adapter
            // are pushed; a bare isRefreshing change gives 0x1, which fails 0x6 and leaves them
            // untouched.
            com.valtavia.charge.utils.BindingAdapterKt.refreshListener(this.mboundView0, vmListener);
            this.recyclerView.setAdapter(vmAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit; with no vm or no observable, vmIsRefreshingGet stays false
            // and the refreshing flag is set to false.
            com.valtavia.charge.utils.BindingAdapterKt.refreshing(this.mboundView0, vmIsRefreshingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isRefreshing
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
