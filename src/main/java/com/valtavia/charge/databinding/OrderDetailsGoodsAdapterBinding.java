/*
 * Binds the order_details_goods_adapter layout to a typed object over a ConstraintLayout root. Its
 * six required children are one ShapeImageView, one ShapeTextView and four TextViews. Both inflate
 * overloads lead into bind, which checks the children in the order ivImage, tvAfterSales, tvCount,
 * tvName, tvPrice, tvSpec. The first missing one stops the search and is named in a
 * NullPointerException; otherwise the private constructor stores all six.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeImageView;
import com.valtavia.charge.widget.ShapeTextView;

public final class OrderDetailsGoodsAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeImageView rather than ImageView. bind's generic lookup returns whatever view
   * carries this ID, so a differently typed view under it would fail with ClassCastException at
   * the assignment.
   */
  @NonNull
  public final ShapeImageView ivImage;

  @NonNull
  public final ShapeTextView tvAfterSales;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  private OrderDetailsGoodsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivImage, @NonNull ShapeTextView tvAfterSales,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAfterSales = tvAfterSales;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must be false here, since attaching would call
    // addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_details_goods_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsGoodsAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies exactly the view
    // that was missing; for example, a missing tvName leaves id = R.id.tvName.
    missingId: {
      id = R.id.ivImage;
      ShapeImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAfterSales;
      ShapeTextView tvAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSales == null) {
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

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      return new OrderDetailsGoodsAdapterBinding((ConstraintLayout) rootView, ivImage, tvAfterSales,
          tvCount, tvName, tvPrice, tvSpec);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
