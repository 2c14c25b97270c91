/*
 * Collects the 12 views of the activity_place_order layout into final fields: a confirm button, an
 * address frame, a goods list, eight text views and one plain View. Instances come from inflate,
 * which hands its tree to bind, or from bind on an existing tree. bind looks each ID up once, in
 * declaration order. It either returns a fully populated holder or throws naming the first absent
 * ID, so no instance ever has a null field.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_place_order.
 */
public final class ActivityPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final FrameLayout flSelectAddress;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed as plain View, so any widget class in the layout satisfies the lookup. Only its presence
   * is checked, and callers get View methods alone unless they cast.
   */
  @NonNull
  public final View vSelectCoupon;

  /**
   * Private and only called from bind. Eight parameters are TextViews, so their order must match
   * bind's call exactly or fields would silently point at the wrong views.
   */
  private ActivityPlaceOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull FrameLayout flSelectAddress,
      @NonNull RecyclerView rvGoods, @NonNull TextView tvAddress, @NonNull TextView tvCoupon,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPostage,
      @NonNull TextView tvSelectAddress, @NonNull TextView tvShopName,
      @NonNull TextView tvTotalPrice, @NonNull View vSelectCoupon) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flSelectAddress = flSelectAddress;
    this.rvGoods = rvGoods;
    this.tvAddress = tvAddress;
    this.tvCoupon = tvCoupon;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPostage = tvPostage;
    this.tvSelectAddress = tvSelectAddress;
    this.tvShopName = tvShopName;
    this.tvTotalPrice = tvTotalPrice;
    this.vSelectCoupon = vSelectCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but detached; the attach step below is separate and
    // optional.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id naming the view that was not found, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flSelectAddress;
      FrameLayout flSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (flSelectAddress == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPostage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tvSelectAddress;
      TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vSelectCoupon;
      // Last lookup. If it fails, id still equals R.id.vSelectCoupon when the block exits, and
      // that is the name reported.
      View vSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vSelectCoupon == null) {
        break missingId;
      }

      // After all twelve lookups succeed, the root must still be a LinearLayout for this cast to
      // pass.
      return new ActivityPlaceOrderBinding((LinearLayout) rootView, btnConfirm, flSelectAddress,
          rvGoods, tvAddress, tvCoupon, tvName, tvPhone, tvPostage, tvSelectAddress, tvShopName,
          tvTotalPrice, vSelectCoupon);
    }
    // The exception is thrown rather than returned, so a missing view stops binding at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
