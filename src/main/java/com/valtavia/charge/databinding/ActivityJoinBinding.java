/*
 * Binds the activity_join layout: three EditText fields, a selectable LinearLayout row with a
 * TextView, and a confirm MaterialButton under a LinearLayout root. Callers either inflate, which
 * builds the tree detached, optionally adds it to a parent and then binds it, or bind an existing
 * root. bind resolves the six children in a fixed order. It stops at the first absent id and
 * throws a NullPointerException with that id's resource name.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_join.
 */
public final class ActivityJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Held as a LinearLayout, so the llSelectType element in the layout must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout llSelectType;

  @NonNull
  public final TextView tvTypes;

  /**
   * Private, so instances come only from bind, after all six views have been found.
   */
  private ActivityJoinBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout llSelectType, @NonNull TextView tvTypes) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llSelectType = llSelectType;
    this.tvTypes = tvTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does that, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below lands after this block, with id still set to the view that was
    // not found.
    missingId: {
      // btnConfirm is checked first, so when several views are missing, the message names it.
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llSelectType;
      LinearLayout llSelectType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectType == null) {
        break missingId;
      }

      id = R.id.tvTypes;
      // This is the last check, so passing it means all six lookups succeeded.
      TextView tvTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvTypes == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityJoinBinding((LinearLayout) rootView, btnConfirm, etAddress, etName,
          etPhone, llSelectType, tvTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
