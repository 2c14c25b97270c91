/*
 * Binds activity_charge_pay into one object holding its root LinearLayout and twelve child
 * references, one of which, shop, is a HomeAdapterBinding rather than a view. Callers obtain an
 * instance from either inflate overload or by calling bind on a view they already have, and both
 * inflate paths end in bind. bind looks up each ID in a fixed order and passes the results to the
 * private constructor. A lookup that returns null stops bind with a NullPointerException carrying
 * that ID's resource name, so no partly filled binding is returned.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.Banner;

/**
 * View binding for R.layout.activity_charge_pay.
 */
public final class ActivityChargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final RecyclerView rvPort;

  /**
   * Typed as HomeAdapterBinding rather than View because bind wraps the found view with
   * HomeAdapterBinding.bind before storing it.
   */
  @NonNull
  public final HomeAdapterBinding shop;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFacilityName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvProg;

  @NonNull
  public final TextView tvTipe;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Kept as a plain View, so callers need a cast to use any API of a more specific view type.
   */
  @NonNull
  public final View vSelectCoupon;

  private ActivityChargePayBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView rvMode, @NonNull RecyclerView rvPort, @NonNull HomeAdapterBinding shop,
      @NonNull TextView tvCoupon, @NonNull TextView tvFacilityName, @NonNull TextView tvPay,
      @NonNull TextView tvPort, @NonNull TextView tvProg, @NonNull TextView tvTipe,
      @NonNull TextView tvTotalPrice, @NonNull View vSelectCoupon) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvMode = rvMode;
    this.rvPort = rvPort;
    this.shop = shop;
    this.tvCoupon = tvCoupon;
    this.tvFacilityName = tvFacilityName;
    this.tvPay = tvPay;
    this.tvPort = tvPort;
    this.tvProg = tvProg;
    this.tvTipe = tvTipe;
    this.tvTotalPrice = tvTotalPrice;
    this.vSelectCoupon = vSelectCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the layout's root gets no layout parameters from a container
   * until something adds it to one.
   */
  @NonNull
  public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters without attaching; attachment is
    // decided separately on the next step.
    View root = inflater.inflate(R.layout.activity_charge_pay, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargePayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it holds exactly the ID that came back
    // null.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rvMode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.rvPort;
      RecyclerView rvPort = ViewBindings.findChildViewById(rootView, id);
      if (rvPort == null) {
        break missingId;
      }

      id = R.id.shop;
      // Found as a plain View first; the null check must pass before the view is wrapped on the
      // following step.
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so it still runs when a later ID such as
      // tvCoupon turns out to be missing and the whole bind then fails.
      HomeAdapterBinding binding_shop = HomeAdapterBinding.bind(shop);

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvFacilityName;
      TextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPort;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tvProg;
      TextView tvProg = ViewBindings.findChildViewById(rootView, id);
      if (tvProg == null) {
        break missingId;
      }

      id = R.id.tvTipe;
      TextView tvTipe = ViewBindings.findChildViewById(rootView, id);
      if (tvTipe == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vSelectCoupon;
      View vSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vSelectCoupon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top-level view is of another type
      // throws ClassCastException.
      return new ActivityChargePayBinding((LinearLayout) rootView, banner, rvMode, rvPort,
          binding_shop, tvCoupon, tvFacilityName, tvPay, tvPort, tvProg, tvTipe, tvTotalPrice,
          vSelectCoupon);
    }
    // Reached only through a break; if every view up to tvProg is found and tvTipe is not, id
    // holds R.id.tvTipe and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
