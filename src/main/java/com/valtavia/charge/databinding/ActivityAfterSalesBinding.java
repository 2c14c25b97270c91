/*
 * Collects seven views of R.layout.activity_after_sales: an ImageView, four TextViews and two
 * fields typed as plain View, vChange and vRefund. bind resolves them in field order and calls the
 * private constructor only once all are present, so none of the public fields is ever null. The
 * first missing id stops the search and becomes the exception message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

/**
 * View binding for R.layout.activity_after_sales.
 */
public final class ActivityAfterSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  /**
   * Typed as View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View vChange;

  @NonNull
  public final View vRefund;

  private ActivityAfterSalesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvShopName, @NonNull View vChange, @NonNull View vRefund) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.vChange = vChange;
    this.vRefund = vRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root keeps no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_after_sales, parent, false);
    // The add happens after inflating with attachToRoot false, so bind receives the layout's own
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.vChange;
      // Declared as plain View, so this lookup cannot fail on type; only an absent id breaks out.
      View vChange = ViewBindings.findChildViewById(rootView, id);
      if (vChange == null) {
        break missingId;
      }

      id = R.id.vRefund;
      View vRefund = ViewBindings.findChildViewById(rootView, id);
      if (vRefund == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after all seven lookups
      // succeeded.
      return new ActivityAfterSalesBinding((LinearLayout) rootView, ivImage, tvCount, tvName,
          tvPrice, tvShopName, vChange, vRefund);
    }
    // E.g. a layout without vRefund passes the first six checks, and the message ends in
    // id/vRefund.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
