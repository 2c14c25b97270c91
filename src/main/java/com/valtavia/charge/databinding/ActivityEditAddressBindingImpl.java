/*
 * Binds the address-editing screen to an AddressViewModel in both directions. executeBindings
 * copies the bean held in viewModel.address into three EditTexts, a switch and an area TextView.
 * Three InverseBindingListeners copy typed text back into that same bean. Changes are tracked as
 * bits in mDirtyFlags: setViewModel, invalidateAll and the field-change callbacks set bits and
 * request a rebind, and executeBindings snapshots and clears them to choose which groups of views
 * to refresh. The included toolbar binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this binding.
 */
package com.valtavia.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.BR;
import com.valtavia.charge.R;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

    /**
     * Slot plan for mapBindings: 18 slots in all, with the included toolbar layout put in slot 6
     * under the root in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 17, for views found by id rather than by a binding tag; the slot
     * numbers must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"white_toolbar_data"},
            new int[] {6},
            new int[] {R.layout.white_toolbar_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 7);
        sViewsWithIds.put(R.id.line1, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.line3, 12);
        sViewsWithIds.put(R.id.view14, 13);
        sViewsWithIds.put(R.id.textView4, 14);
        sViewsWithIds.put(R.id.view15, 15);
        sViewsWithIds.put(R.id.tvDelete, 16);
        sViewsWithIds.put(R.id.btnConfirm, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etAddress's text changes, through the text watcher attached on a full binding
        // pass, and stores that text as the bean's doorPlate.
        @Override
        public void onChange() {
            // write viewModel.address.get().doorPlate
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // Each link of the chain (viewModel, its address field, the bean inside it) is checked
            // for null; if any is missing, the typed text is dropped and nothing is written.
            com.valtavia.charge.module.address.vm.AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean> viewModelAddress = viewModel.getAddress();
                if (viewModelAddress != null) {
                    com.valtavia.charge.bean.AddressBean viewModelAddressGetValue = viewModelAddress.get();
                    if (viewModelAddressGetValue != null) {
                        viewModelAddressGetValue.setDoorPlate(text);
                    }
                }
            }
        }
    };
    /**
     * Same path as the door-plate listener, but it reads etName and writes the bean's consignee.
     */
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write viewModel.address.get().consignee
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            com.valtavia.charge.module.address.vm.AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean> viewModelAddress = viewModel.getAddress();
                if (viewModelAddress != null) {
                    com.valtavia.charge.bean.AddressBean viewModelAddressGetValue = viewModelAddress.get();
                    if (viewModelAddressGetValue != null) {
                        viewModelAddressGetValue.setConsignee(text);
                    }
                }
            }
        }
    };
    /**
     * Same path again, reading etPhone and writing the bean's contact.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write viewModel.address.get().contact
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.valtavia.charge.module.address.vm.AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean> viewModelAddress = viewModel.getAddress();
                if (viewModelAddress != null) {
                    com.valtavia.charge.bean.AddressBean viewModelAddressGetValue = viewModelAddress.get();
                    if (viewModelAddressGetValue != null) {
                        viewModelAddressGetValue.setContact(text);
                    }
                }
            }
        }
    };

    public ActivityEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 18-slot array using sIncludes
        // and sViewsWithIds; the private constructor then casts the slots into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields this binding tracks, matching the two
        // cases in onFieldChange. Each cast assumes its slot holds that view type, so these
        // indexes must agree with sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.valtavia.charge.databinding.WhiteToolbarDataBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        // Clears the tags by which these bound views were located in the layout once mapping is
        // done.
        this.etAddress.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swDefault.setTag(null);
        // Registers the included toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        this.tvArea.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x8 set, so the first executeBindings runs every branch, including
        // attaching the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so other pending bits are dropped. 0x8 falls inside
                // every mask tested in executeBindings (0xe, 0x8, 0xc), so the next pass still
                // refreshes everything.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is recognised; any other id returns false so the caller
        // knows nothing was set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valtavia.charge.module.address.vm.AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valtavia.charge.module.address.vm.AddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xe and 0xc, so the next pass re-reads the address and the
            // switch listener but does not attach the text watchers again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the toolbar and id 1 is the address field registered by updateRegistration in
        // executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.valtavia.charge.databinding.WhiteToolbarDataBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.valtavia.charge.databinding.WhiteToolbarDataBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean> ViewModelAddress, int fieldId) {
        // Only BR._all on the address field sets bit 0x2; changes to single properties are ignored
        // here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set while binding is in progress
        // stay for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddressDoorPlate = null;
        java.lang.String viewModelAddressContact = null;
        int viewModelAddressIsDefault = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelListener = null;
        com.valtavia.charge.module.address.vm.AddressViewModel viewModel = mViewModel;
        com.valtavia.charge.bean.AddressBean ViewModelAddressGetValue = null;
        androidx.databinding.ObservableField<com.valtavia.charge.bean.AddressBean> viewModelAddress = null;
        java.lang.String viewModelAddressZhen = null;
        java.lang.String viewModelAddressDistrict = null;
        java.lang.String viewModelAddressProvince = null;
        java.lang.String viewModelAddressCity = null;
        java.lang.String viewModelAddressArea = null;
        java.lang.String viewModelAddressConsignee = null;

        // Mask 0xe is address, viewModel or full pass. For example, an address change alone gives
        // flags 0x2: 0x2 & 0xe is non-zero, so all texts are re-read, while 0x2 & 0xc is 0, so the
        // listener is neither re-read nor re-applied.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                // Re-registers on every such pass, so a replaced or null ObservableField is
                // tracked, and its change events come back as localFieldId 1.
                updateRegistration(1, viewModelAddress);


                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    ViewModelAddressGetValue = viewModelAddress.get();
                }


                // With no bean, every string stays null and isDefault stays 0, and those are the
                // values pushed into the views below.
                if (ViewModelAddressGetValue != null) {
                    // read viewModel.address.get().contact
                    viewModelAddressContact = ViewModelAddressGetValue.getContact();
                    // read viewModel.address.get().district
                    viewModelAddressDistrict = ViewModelAddressGetValue.getDistrict();
                    // read viewModel.address.get().consignee
                    viewModelAddressConsignee = ViewModelAddressGetValue.getConsignee();
                    // read viewModel.address.get().city
                    viewModelAddressCity = ViewModelAddressGetValue.getCity();
                    // read viewModel.address.get().province
                    viewModelAddressProvince = ViewModelAddressGetValue.getProvince();
                    // read viewModel.address.get().isDefault()
                    viewModelAddressIsDefault = ViewModelAddressGetValue.isDefault();
                    // read viewModel.address.get().doorPlate
                    viewModelAddressDoorPlate = ViewModelAddressGetValue.getDoorPlate();
                    // read viewModel.address.get().zhen
                    viewModelAddressZhen = ViewModelAddressGetValue.getZhen();
                }
                // province, city, district and town joined by spaces
                viewModelAddressArea = viewModelAddressProvince + " " + viewModelAddressCity + " " + viewModelAddressDistrict + " " + viewModelAddressZhen + " ";
                // The switch listener depends only on viewModel, so it is re-read only for bits
                // 0x4 or 0x8.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.listener
                        viewModelListener = viewModel.getListener();
                    }
                }
        }
        // Applies the values gathered above under the same 0xe mask, so views are written only
        // when their source may have changed.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelAddressDoorPlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelAddressConsignee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelAddressContact);
            // Hands the bean's int isDefault straight to the project's checkCompoundButton
            // adapter.
            com.valtavia.charge.utils.BindingAdapterKt.checkCompoundButton(this.swDefault, viewModelAddressIsDefault);
            // The area is province, city, district and zhen, each followed by a space. For
            // example, values A, B, C and D give "A B C D " with a trailing space. With no bean,
            // Java concatenation turns each null into the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, viewModelAddressArea);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full pass (0x8), so the watchers that feed the inverse listeners are
            // attached once per invalidateAll, not on every data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Applied when viewModel changes or on a full pass, so a new viewModel's listener
            // replaces the old one on the switch.
            com.valtavia.charge.utils.BindingAdapterKt.compoundButtonListener(this.swDefault, viewModelListener);
        }
        // The toolbar's own pending bindings are executed on every pass, whatever this binding's
        // flags were.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.address
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
