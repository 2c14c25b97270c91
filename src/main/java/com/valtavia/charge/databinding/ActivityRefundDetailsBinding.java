/*
 * Binds the activity_refund_details layout. Fifteen child views are found by id under a
 * LinearLayout root and kept in final fields for the screen to fill in and wire up. Both inflate
 * overloads pass the inflated root to bind. bind checks the ids in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names it. When bind returns, every field
 * is non-null.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeImageView;
import com.valtavia.charge.widget.ShapeTextView;
import com.google.android.material.button.MaterialButton;

public final class ActivityRefundDetailsBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept as a LinearLayout so getRoot returns that type
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnService;

  @NonNull
  public final ShapeImageView ivImage;

  @NonNull
  public final LinearLayout llBootn;

  @NonNull
  public final RecyclerView rvOrderData;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final ShapeTextView tvModifyApply;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRevokeApply;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvState;

  /**
   * Declared as ImageView, so code that uses this field can call only ImageView members on it.
   */
  @NonNull
  public final ImageView tvTitleIcon;

  /**
   * Typed as plain View, so only View members such as listeners and visibility can be used without
   * a cast.
   */
  @NonNull
  public final View vJumpGoods;

  @NonNull
  public final View view26;

  @NonNull
  public final View view28;

  /**
   * Private constructor. Instances come only from bind, after each argument has been checked for
   * null. Arguments are matched by position, and several share a type, so the order in bind's call
   * must match this list.
   */
  private ActivityRefundDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnService, @NonNull ShapeImageView ivImage,
      @NonNull LinearLayout llBootn, @NonNull RecyclerView rvOrderData, @NonNull TextView tvCount,
      @NonNull TextView tvExplain, @NonNull ShapeTextView tvModifyApply, @NonNull TextView tvName,
      @NonNull ShapeTextView tvRevokeApply, @NonNull TextView tvSpec, @NonNull TextView tvState,
      @NonNull ImageView tvTitleIcon, @NonNull View vJumpGoods, @NonNull View view26,
      @NonNull View view28) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.ivImage = ivImage;
    this.llBootn = llBootn;
    this.rvOrderData = rvOrderData;
    this.tvCount = tvCount;
    this.tvExplain = tvExplain;
    this.tvModifyApply = tvModifyApply;
    this.tvName = tvName;
    this.tvRevokeApply = tvRevokeApply;
    this.tvSpec = tvSpec;
    this.tvState = tvState;
    this.tvTitleIcon = tvTitleIcon;
    this.vJumpGoods = vJumpGoods;
    this.view26 = view26;
    this.view28 = view28;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent. A given
    // parent is still used for layout params, and the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.activity_refund_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A lookup that fails breaks out to the throw below, with id still set to the failing id.
    // Example: if btnService, ivImage and llBootn are found but rvOrderData is not, the message
    // names rvOrderData, and tvCount onward are never searched.
    missingId: {
      id = R.id.btnService;
      MaterialButton btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBootn;
      LinearLayout llBootn = ViewBindings.findChildViewById(rootView, id);
      if (llBootn == null) {
        break missingId;
      }

      id = R.id.rvOrderData;
      RecyclerView rvOrderData = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderData == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvModifyApply;
      ShapeTextView tvModifyApply = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyApply == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRevokeApply;
      ShapeTextView tvRevokeApply = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeApply == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitleIcon;
      ImageView tvTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIcon == null) {
        break missingId;
      }

      id = R.id.vJumpGoods;
      View vJumpGoods = ViewBindings.findChildViewById(rootView, id);
      if (vJumpGoods == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = ViewBindings.findChildViewById(rootView, id);
      if (view26 == null) {
        break missingId;
      }

      id = R.id.view28;
      View view28 = ViewBindings.findChildViewById(rootView, id);
      if (view28 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new ActivityRefundDetailsBinding((LinearLayout) rootView, btnService, ivImage, llBootn,
          rvOrderData, tvCount, tvExplain, tvModifyApply, tvName, tvRevokeApply, tvSpec, tvState,
          tvTitleIcon, vJumpGoods, view26, view28);
    }
    // Turns the id left by the break into a resource name of the form package:id/entry, so the
    // message says which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
