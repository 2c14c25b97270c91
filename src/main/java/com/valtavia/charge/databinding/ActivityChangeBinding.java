/*
 * Holds typed references to the ten views of R.layout.activity_change below its LinearLayout root:
 * a MaterialButton, an EditText, an ImageView, six TextViews and one plain View. inflate passes
 * the new tree to bind. bind looks the ids up in alphabetical field order and stops at the first
 * absent one by throwing a NullPointerException naming it. Only a complete set reaches the private
 * constructor, so every public field is non-null once the binding exists.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_change.
 */
public final class ActivityChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etExplain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvShopName;

  /**
   * Declared as plain View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View vReason;

  private ActivityChangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull EditText etExplain, @NonNull ImageView ivImage, @NonNull TextView tvAddress,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvReason, @NonNull TextView tvShopName, @NonNull View vReason) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etExplain = etExplain;
    this.ivImage = ivImage;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReason = tvReason;
    this.tvShopName = tvShopName;
    this.vReason = vReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams for the root until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etExplain;
      // An id that belongs to a view not assignable to EditText throws ClassCastException on this
      // line instead of breaking out.
      EditText etExplain = ViewBindings.findChildViewById(rootView, id);
      if (etExplain == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.vReason;
      // Last check; as a plain View it can only fail by being absent.
      View vReason = ViewBindings.findChildViewById(rootView, id);
      if (vReason == null) {
        break missingId;
      }

      // Casting to LinearLayout fails for any other root class, even after all ten lookups passed.
      return new ActivityChangeBinding((LinearLayout) rootView, btnConfirm, etExplain, ivImage,
          tvAddress, tvCount, tvName, tvPrice, tvReason, tvShopName, vReason);
    }
    // E.g. if tvReason and vReason are both absent, the first seven lookups pass and only tvReason
    // is named, as <package>:id/tvReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
