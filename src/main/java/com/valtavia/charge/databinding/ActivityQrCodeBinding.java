/*
 * Binds the activity_qr_code layout for the QR screen. The layout is inflated, then eleven child
 * views are found by id and each is kept in a final field, and getRoot returns the
 * ConstraintLayout root. Both inflate overloads end in bind, so a layout that lacks a required
 * view fails as soon as the binding is built, not later through a null field. bind checks the
 * views in a fixed order, stops at the first one that is absent, and throws with that id's
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.MyScanView;
import com.valtavia.charge.widget.ShapeTextView;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llEditNum;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final MyScanView scanView;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Private, so bind is the only way to create an instance. Because bind checks every view for
   * null first, each public field here is non-null once the object exists.
   */
  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCode, @NonNull ImageView ivFlash,
      @NonNull ImageView ivNum, @NonNull LinearLayout llCode, @NonNull LinearLayout llEditNum,
      @NonNull LinearLayout llFlash, @NonNull LinearLayout llNum, @NonNull MyScanView scanView,
      @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivFlash = ivFlash;
    this.ivNum = ivNum;
    this.llCode = llCode;
    this.llEditNum = llEditNum;
    this.llFlash = llFlash;
    this.llNum = llNum;
    this.scanView = scanView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is created without layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With
    // attachToRoot false, inflate returns the layout's own root instead of the parent. A non-null
    // parent still lets the inflater build matching layout params. Adding the view by hand
    // afterwards means bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and reaching the
    // throw below. id is declared outside the block, so it still holds the id that failed.
    // Example: if etNum and ivBack are found but ivCode is not, id equals R.id.ivCode at the
    // break, and the views after it are never searched.
    missingId: {
      id = R.id.etNum;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivNum;
      ImageView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llEditNum;
      LinearLayout llEditNum = ViewBindings.findChildViewById(rootView, id);
      if (llEditNum == null) {
        break missingId;
      }

      id = R.id.llFlash;
      LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.llNum;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.scanView;
      MyScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityQrCodeBinding((ConstraintLayout) rootView, etNum, ivBack, ivCode, ivFlash,
          ivNum, llCode, llEditNum, llFlash, llNum, scanView, tvConfirm);
    }
    // Reached only through a break. It turns the numeric id into its resource name of the form
    // package:id/entry, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
