/*
 * Declares the views and view model slot for the activity_login layout, leaving setViewModel to
 * the concrete subclass. The inflate and bind overloads that take no component add
 * DataBindingUtil's default component. They then forward to deprecated overloads, which pass
 * R.layout.activity_login to ViewDataBinding's inflateInternal or static bind. Those create the
 * concrete binding, whose constructor fills these fields. The LoginViewModel is kept in a bindable
 * field that setViewModel writes and getViewModel reads.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.R;
import com.valtavia.charge.module.login.LoginViewModel;
import com.valtavia.charge.widget.CountDownButton;
import com.google.android.material.button.MaterialButton;

/**
 * Data binding for activity_login; ActivityLoginBindingImpl implements setViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Typed as the app's CountDownButton, so the btnCown view in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final CountDownButton btnCown;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInvitation;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvExplain;

  /**
   * Null until setViewModel runs, and getViewModel returns it unchanged.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount are forwarded unchanged to ViewDataBinding before the
   * views are stored as received.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownButton btnCown, MaterialButton btnLogin, CheckBox cbAgree, ConstraintLayout cl,
      EditText etCode, EditText etInvitation, EditText etPhone, TextView tvExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCown = btnCown;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.cl = cl;
    this.etCode = etCode;
    this.etInvitation = etInvitation;
    this.etPhone = etPhone;
    this.tvExplain = tvExplain;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so the returned binding already has its view fields set.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller places the root view and sets its layout
    // params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
