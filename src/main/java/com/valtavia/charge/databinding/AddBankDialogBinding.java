/*
 * Binds the add bank dialog layout: three text inputs, a confirm button and a cancel icon. The
 * binding only resolves and holds these views; reading the inputs and handling clicks is left to
 * whoever owns the binding. Both inflate overloads go through bind, which stops at the first
 * absent view.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.add_bank_dialog; bind checks that every view below is in the layout.
 */
public final class AddBankDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind guarantees it is a LinearLayout by casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private AddBankDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull EditText etBankName, @NonNull EditText etBankNum, @NonNull EditText etName,
      @NonNull ImageView ivCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etName = etName;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is left standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.add_bank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order btnConfirm, etBankName, etBankNum, etName, ivCancel. A null result
    // jumps past the return, so with several views absent only the first in that order is named.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBankNum;
      EditText etBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankNum == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new AddBankDialogBinding((LinearLayout) rootView, btnConfirm, etBankName, etBankNum,
          etName, ivCancel);
    }
    // getResourceName gives the full package:type/name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
