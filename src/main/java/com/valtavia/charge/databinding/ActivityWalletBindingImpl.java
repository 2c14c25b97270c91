/*
 * Keeps three wallet amount texts in sync with a WalletViewModel through a set of dirty bits.
 * setVm and the observable-field callbacks only raise bits and ask for a rebind. executeBindings
 * later takes and clears the bits under the lock, re-reads the fields those bits point to,
 * re-registers listeners on them and writes the texts. Bit 4 means everything and is set by
 * invalidateAll, bit 3 means a new view model, and bits 0 to 2 stand for one field each, so a
 * single field change updates a single text.
 */
package com.valtavia.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.BR;
import com.valtavia.charge.R;

/**
 * Binds the wallet header texts to WalletViewModel: income (withdrawable), recharge and total
 * income amounts, all one-way.
 */
public class ActivityWalletBindingImpl extends ActivityWalletBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view that gets no expression to its slot in the bindings array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 0 is the root, 1 to 3 the bound texts, 4 to 21 the views kept only for their ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.cooLay, 5);
        sViewsWithIds.put(R.id.appLay, 6);
        sViewsWithIds.put(R.id.toolLay, 7);
        sViewsWithIds.put(R.id.imageView10, 8);
        sViewsWithIds.put(R.id.textView17, 9);
        sViewsWithIds.put(R.id.tvCanShow, 10);
        sViewsWithIds.put(R.id.tvShow, 11);
        sViewsWithIds.put(R.id.textView18, 12);
        sViewsWithIds.put(R.id.view18, 13);
        sViewsWithIds.put(R.id.textView19, 14);
        sViewsWithIds.put(R.id.view19, 15);
        sViewsWithIds.put(R.id.textView20, 16);
        sViewsWithIds.put(R.id.view20, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.view21, 19);
        sViewsWithIds.put(R.id.viewPager, 20);
        sViewsWithIds.put(R.id.view22, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 vm.incomeAmount, 1 vm.rechargeAmount, 2 vm.totalIncomeAmount.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.angcyo.tablayout.DslTabLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.valtavia.charge.widget.ShapeTextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        // mapBindings has already found these views, so their tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProfitPrice.setTag(null);
        this.tvRechargePrice.setTag(null);
        this.tvShowPrice.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all three texts even before
        // setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is in every mask executeBindings tests, so
                // any other pending bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm belongs to this layout; any other id is left unset and reported with false. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.valtavia.charge.module.user.vm.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valtavia.charge.module.user.vm.WalletViewModel Vm) {
        // Stored before the bit is raised, so the rebind that follows reads this model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 3 sits in all three field masks, so a new model re-reads and re-registers every
            // amount.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot passed to updateRegistration; an id outside 0 to 2 is ignored
        // with false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIncomeAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRechargeAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTotalIncomeAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIncomeAmount(androidx.databinding.ObservableField<java.lang.String> VmIncomeAmount, int fieldId) {
        // Only whole-value notifications (BR._all), which ObservableField sends when its value is
        // set, mark the field dirty. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRechargeAmount(androidx.databinding.ObservableField<java.lang.String> VmRechargeAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalIncomeAmount(androidx.databinding.ObservableField<java.lang.String> VmTotalIncomeAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change that arrives while the
        // texts are being written sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmIncomeAmount = null;
        androidx.databinding.ObservableField<java.lang.String> vmRechargeAmount = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalIncomeAmount = null;
        java.lang.String vmIncomeAmountGet = null;
        java.lang.String vmRechargeAmountGet = null;
        java.lang.String vmTotalIncomeAmountGet = null;
        com.valtavia.charge.module.user.vm.WalletViewModel vm = mVm;

        // 0x1f covers bits 0 to 4; with none set nothing is read, and all three text writes below
        // are skipped too.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4: the income field itself, a new model, or invalidate-all.
            // For example, if only rechargeAmount changed the flags are 0x2, and 0x2 & 0x19 is 0,
            // so income is neither re-read nor re-written.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.incomeAmount
                        vmIncomeAmount = vm.getIncomeAmount();
                    }
                    // Moves slot 0's listener to the current field; with null, the old field is no
                    // longer observed.
                    updateRegistration(0, vmIncomeAmount);


                    // A null model or null field leaves the value null, and that null is what the
                    // text below receives.
                    if (vmIncomeAmount != null) {
                        // read vm.incomeAmount.get()
                        vmIncomeAmountGet = vmIncomeAmount.get();
                    }
            }
            // 0x1a is bits 1, 3 and 4: the recharge field, a new model, or invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.rechargeAmount
                        vmRechargeAmount = vm.getRechargeAmount();
                    }
                    updateRegistration(1, vmRechargeAmount);


                    if (vmRechargeAmount != null) {
                        // read vm.rechargeAmount.get()
                        vmRechargeAmountGet = vmRechargeAmount.get();
                    }
            }
            // 0x1c is bits 2, 3 and 4: the total income field, a new model, or invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.totalIncomeAmount
                        vmTotalIncomeAmount = vm.getTotalIncomeAmount();
                    }
                    updateRegistration(2, vmTotalIncomeAmount);


                    if (vmTotalIncomeAmount != null) {
                        // read vm.totalIncomeAmount.get()
                        vmTotalIncomeAmountGet = vmTotalIncomeAmount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Writes come after all reads and test the same masks, so each text is set only when
            // its value was re-read. Total income goes to tvProfitPrice, recharge to
            // tvRechargePrice, and income to tvShowPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfitPrice, vmTotalIncomeAmountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargePrice, vmRechargeAmountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowPrice, vmIncomeAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.incomeAmount
        flag 1 (0x2L): vm.rechargeAmount
        flag 2 (0x4L): vm.totalIncomeAmount
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
