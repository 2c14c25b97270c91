/*
 * Binds activity_cooperation_type, exposing its LinearLayout root, a MaterialButton, three
 * EditTexts and three ImageViews as final fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds each ID in field order and builds the binding only when all
 * seven are present. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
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
 * View binding for R.layout.activity_cooperation_type.
 */
public final class ActivityCooperationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * etAddress, etContact and etPhone are stored as EditText, so their text is available without a
   * cast.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivUpload1;

  @NonNull
  public final ImageView ivUpload2;

  @NonNull
  public final ImageView ivUpload3;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private ActivityCooperationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etAddress, @NonNull EditText etContact,
      @NonNull EditText etPhone, @NonNull ImageView ivUpload1, @NonNull ImageView ivUpload2,
      @NonNull ImageView ivUpload3) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etContact = etContact;
    this.etPhone = etPhone;
    this.ivUpload1 = ivUpload1;
    this.ivUpload2 = ivUpload2;
    this.ivUpload3 = ivUpload3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCooperationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCooperationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and addView below attaches it when requested; this keeps
    // the returned root the same in both cases.
    View root = inflater.inflate(R.layout.activity_cooperation_type, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCooperationTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the rest with id still naming the view being
    // searched.
    missingId: {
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

      id = R.id.etContact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivUpload1;
      ImageView ivUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload1 == null) {
        break missingId;
      }

      id = R.id.ivUpload2;
      ImageView ivUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload2 == null) {
        break missingId;
      }

      id = R.id.ivUpload3;
      ImageView ivUpload3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload3 == null) {
        break missingId;
      }

      // Reached only if all seven lookups returned non-null; the cast requires the top-level view
      // to be a LinearLayout.
      return new ActivityCooperationTypeBinding((LinearLayout) rootView, btnConfirm, etAddress,
          etContact, etPhone, ivUpload1, ivUpload2, ivUpload3);
    }
    // If btnConfirm and the three EditTexts are found but ivUpload1 is missing, id is
    // R.id.ivUpload1 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
