/*
 * Declares the typed view fields and a view model slot for the activity_edit_address layout, with
 * the concrete subclass supplying setViewModel. The inflate and bind overloads that take no
 * component fill in DataBindingUtil's default component. They then forward to the deprecated
 * overloads, which pass R.layout.activity_edit_address to ViewDataBinding's inflateInternal or
 * static bind. Those return the concrete binding, whose constructor passes in the bound views. The
 * view model sits in a bindable field that setViewModel writes and getViewModel reads.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.R;
import com.valtavia.charge.module.address.vm.AddressViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Data binding for activity_edit_address; ActivityEditAddressBindingImpl implements setViewModel.
 */
public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final SwitchMaterial swDefault;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * The toolbar is held as a WhiteToolbarDataBinding rather than a View, so its child views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final WhiteToolbarDataBinding toolbar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @Bindable
  protected AddressViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount are forwarded unchanged to ViewDataBinding. The view
   * arguments are then stored as given, with no null checks here.
   */
  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnConfirm, EditText etAddress, EditText etName, EditText etPhone, View line1,
      View line2, View line3, SwitchMaterial swDefault, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, WhiteToolbarDataBinding toolbar, TextView tvArea,
      TextView tvDelete, View view14, View view15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.swDefault = swDefault;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
    this.tvDelete = tvDelete;
    this.view14 = view14;
    this.view15 = view15;
  }

  public abstract void setViewModel(@Nullable AddressViewModel viewModel);

  @Nullable
  public AddressViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout params declared on the layout's root element are not applied, and
    // nothing is attached.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, null, false, component);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree by this layout's id and casts the result to this type.
    return (ActivityEditAddressBinding)bind(component, view, R.layout.activity_edit_address);
  }
}
