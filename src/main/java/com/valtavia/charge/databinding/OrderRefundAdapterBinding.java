/*
 * Binds the order_refund_adapter layout, exposing thirteen required children under a
 * ConstraintLayout root as final fields. The two inflate overloads inflate without attaching, add
 * the root to parent on request, and hand it to bind. bind looks the children up in the order the
 * constructor takes them and throws a NullPointerException naming the first missing one. A binding
 * is therefore either complete or not created at all.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeImageView;
import com.valtavia.charge.widget.ShapeTextView;

public final class OrderRefundAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a plain ImageView, whereas ivImage below is a ShapeImageView; each lookup's assignment
   * checks its own type.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeImageView ivImage;

  /**
   * Typed as View, like vJumpGoods, so neither exposes widget-specific methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ShapeTextView tvDel;

  @NonNull
  public final ShapeTextView tvDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vJumpGoods;

  /**
   * The constructor is private and bind is its only caller; the parameters line up one-to-one with
   * the fields assigned below.
   */
  private OrderRefundAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ShapeImageView ivImage, @NonNull View line1, @NonNull TextView tvCount,
      @NonNull ShapeTextView tvDel, @NonNull ShapeTextView tvDetails, @NonNull TextView tvName,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPrice, @NonNull TextView tvPro,
      @NonNull TextView tvSpec, @NonNull TextView tvState, @NonNull View vJumpGoods) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.line1 = line1;
    this.tvCount = tvCount;
    this.tvDel = tvDel;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvPro = tvPro;
    this.tvSpec = tvSpec;
    this.tvState = tvState;
    this.vJumpGoods = vJumpGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRefundAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRefundAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated layout root, which bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.order_refund_adapter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRefundAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Trace: with tvPro absent and every earlier view present, nine lookups succeed and the tenth
    // breaks with id = R.id.tvPro. tvSpec, tvState and vJumpGoods are then never searched.
    missingId: {
      id = R.id.ivIcon;
      // The lookup runs over rootView's descendants; if rootView is not a ViewGroup it returns
      // null, and bind fails on ivIcon.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDel;
      ShapeTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      ShapeTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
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

      id = R.id.vJumpGoods;
      View vJumpGoods = ViewBindings.findChildViewById(rootView, id);
      if (vJumpGoods == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the NullPointerException below.
      return new OrderRefundAdapterBinding((ConstraintLayout) rootView, ivIcon, ivImage, line1,
          tvCount, tvDel, tvDetails, tvName, tvOrderNum, tvPrice, tvPro, tvSpec, tvState,
          vJumpGoods);
    }
    // Converts the failing ID to its resource name, e.g. "com.valtavia.charge:id/vJumpGoods", so
    // the message names the view rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
