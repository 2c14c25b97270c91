/*
 * Keeps the login screen's views and a LoginViewModel in step in both directions. Setting the view
 * model, or a change in one of its four observables, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose mask
 * matches. Edits in the three text fields flow back through the inverse listeners into the view
 * model's observable strings. Clicks and the check box reach the view model through three reused
 * listener objects that hold it. invalidateAll must run once, as the constructor does, because
 * only its flag attaches the text watchers.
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
 * Binds the login screen to LoginViewModel: phone, code and invitation are two-way; the login and
 * code buttons call login(v) / initCode(v), the check box agree(v, checked), and the countdown
 * button follows countDownStart and listener.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings fills only the bound
     * slots and the ids listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 0 is the root, 1 to 6 the bound views, 7 and 8 the views kept only for their ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 7);
        sViewsWithIds.put(R.id.tvExplain, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelLoginAndroidViewViewOnClickListener;
    /**
     * These listener objects are created the first time a non-null view model is bound and then
     * reused, with setValue swapping the view model they call into.
     */
    private OnClickListenerImpl1 mViewModelInitCodeAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mViewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write viewModel.code.set(text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            com.valtavia.charge.module.login.LoginViewModel viewModel = mViewModel;
            // mViewModel is read at edit time, so text typed before a view model is set, or while
            // getCode returns null, is dropped rather than stored.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etInvitationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write viewModel.invitation.set(text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInvitation);
            com.valtavia.charge.module.login.LoginViewModel viewModel = mViewModel;
            // Same rule as the code field: with no view model or no invitation field, the typed
            // text is not kept.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelInvitation = viewModel.getInvitation();
                if (viewModelInvitation != null) {
                    viewModelInvitation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write viewModel.phone.set(text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.valtavia.charge.module.login.LoginViewModel viewModel = mViewModel;
            // Same rule again for the phone field.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 9 must cover every index used in the static block and in the
        // constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: 0 phone, 1 code, 2 invitation, 3 countDownStart.
        super(bindingComponent, root, 4
            , (com.valtavia.charge.widget.CountDownButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Tags go back to null once mapBindings has used them to find the views.
        this.btnCown.setTag(null);
        this.btnLogin.setTag(null);
        this.cbAgree.setTag(null);
        this.etCode.setTag(null);
        this.etInvitation.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Requests the first full pass; see invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than OR-ing the bit. 0x20 alone is enough because every mask
                // tested in executeBindings includes it, so all views refresh. It is also the only
                // bit that attaches the text watchers. Example: 0x20 & 0x31 = 0x20, so the phone
                // block runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings to ask, so any set bit means a pass is pending.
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
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was applied. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.valtavia.charge.module.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valtavia.charge.module.login.LoginViewModel ViewModel) {
        // The field is written before the flag is raised so the next pass reads the new view
        // model. Bit 0x10 makes every per-field block re-read and re-register its observable, and
        // makes the listener block rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding see that the variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings. Returning true makes the
        // base class schedule a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInvitation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountDownStart((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new phone value sets bit 0x1; any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvitation(androidx.databinding.ObservableField<java.lang.String> ViewModelInvitation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownStart(androidx.databinding.ObservableBoolean ViewModelCountDownStart, int fieldId) {
        // ObservableBoolean notifies with BR._all as well, setting bit 0x8, which only the
        // count-down blocks test.
        if (fieldId == BR._all) {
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
        // Flags are copied and zeroed under the lock. A change that lands while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInvitation = null;
        androidx.databinding.ObservableBoolean viewModelCountDownStart = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelInvitationGet = null;
        boolean viewModelCountDownStartGet = false;
        com.valtavia.charge.widget.CountDownButton.OnCountDownButtonStatusListener viewModelListener = null;
        android.view.View.OnClickListener viewModelLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelInitCodeAndroidViewViewOnClickListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        // The view model is read once, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        com.valtavia.charge.module.login.LoginViewModel viewModel = mViewModel;

        // Each mask below is a field's own bit plus 0x10 (view model replaced) and 0x20 (full
        // refresh). Example: a code change sets 0x2. 0x2 & 0x32 is non-zero, while 0x31, 0x34,
        // 0x38 and 0x30 all give zero, so only etCode is re-read and set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Registers the observable in slot 0 so its changes reach onFieldChange.
                    // Passing null, as when there is no view model, drops the earlier
                    // registration, and a different observable replaces the old one.
                    updateRegistration(0, viewModelPhone);


                    // With a null field the text stays null, and setText then empties the view.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invitation
                        viewModelInvitation = viewModel.getInvitation();
                    }
                    updateRegistration(2, viewModelInvitation);


                    if (viewModelInvitation != null) {
                        // read viewModel.invitation.get()
                        viewModelInvitationGet = viewModelInvitation.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDownStart
                        viewModelCountDownStart = viewModel.getCountDownStart();
                    }
                    updateRegistration(3, viewModelCountDownStart);


                    // Without a view model the flag reads as false, and that value is passed to
                    // countDownStart.
                    if (viewModelCountDownStart != null) {
                        // read viewModel.countDownStart.get()
                        viewModelCountDownStartGet = viewModelCountDownStart.get();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    // Without a view model all four stay null, so the buttons and check box lose
                    // their listeners below.
                    if (viewModel != null) {
                        // read viewModel.listener
                        viewModelListener = viewModel.getListener();
                        // read viewModel::login
                        viewModelLoginAndroidViewViewOnClickListener = (((mViewModelLoginAndroidViewViewOnClickListener == null) ? (mViewModelLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelLoginAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::initCode
                        viewModelInitCodeAndroidViewViewOnClickListener = (((mViewModelInitCodeAndroidViewViewOnClickListener == null) ? (mViewModelInitCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInitCodeAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::agree
                        viewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // Listeners are applied only when the view model itself changed or on a full refresh,
            // since no observable feeds them.
            this.btnCown.setOnClickListener(viewModelInitCodeAndroidViewViewOnClickListener);
            com.valtavia.charge.utils.BindingAdapterKt.countDownListener(this.btnCown, viewModelListener);
            this.btnLogin.setOnClickListener(viewModelLoginAndroidViewViewOnClickListener);
            // The inverse listener is null, so the checked state is not written back to the view
            // model; agree receives it through the change listener instead.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgree, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelAgreeAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.valtavia.charge.utils.BindingAdapterKt.countDownStart(this.btnCown, viewModelCountDownStartGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. A
            // value the inverse listener has just copied into the view model is therefore not
            // written back into the EditText to fire the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are attached only when bit 0x20 is set, which only invalidateAll does. They
            // read mViewModel at edit time, so they need no re-attaching when the view model
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInvitation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInvitationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInvitation, viewModelInvitationGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.valtavia.charge.module.login.LoginViewModel value;
        /**
         * Returns null for a null view model so no listener is installed; otherwise the same
         * object now calls into the new view model.
         */
        public OnClickListenerImpl setValue(com.valtavia.charge.module.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null view model, so value is set
            // whenever this listener is on a view.
            this.value.login(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.valtavia.charge.module.login.LoginViewModel value;
        public OnClickListenerImpl1 setValue(com.valtavia.charge.module.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the count-down button's click to initCode, under the same non-null rule as
            // the login listener.
            this.value.initCode(arg0);
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.valtavia.charge.module.login.LoginViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.valtavia.charge.module.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the check box and its new checked state to agree.
            this.value.agree(arg0, arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.invitation
        flag 3 (0x8L): viewModel.countDownStart
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
