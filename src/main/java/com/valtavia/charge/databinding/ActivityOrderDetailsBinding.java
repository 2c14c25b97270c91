/*
 * Gathers the 22 child views of the activity_order_details layout into one holder: one button, two
 * lists, one image and eighteen text views. bind builds the holder from a freshly inflated tree or
 * from an existing one. It checks each ID in a fixed order and calls the private constructor only
 * after all are found, so every public field is non-null for the holder's lifetime. getRoot hands
 * back the same LinearLayout that was given to bind.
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
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_order_details.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnService;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvOrderData;

  @NonNull
  public final TextView shopname;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvMyEvaluate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvState;

  /**
   * Held as an ImageView, not a TextView; bind assigns the looked-up view to this type, so the
   * layout element with this ID must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView tvTitleIcon;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * missing view. The argument order must match the field list exactly: eighteen parameters are
   * TextViews, so a swapped pair would still compile and point fields at the wrong views.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnService, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvOrderData, @NonNull TextView shopname, @NonNull TextView textView26,
      @NonNull TextView textView37, @NonNull TextView tvAddress, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDel, @NonNull TextView tvEvaluate,
      @NonNull TextView tvExplain, @NonNull TextView tvExpress, @NonNull TextView tvGoodsCount,
      @NonNull TextView tvMyEvaluate, @NonNull TextView tvName, @NonNull TextView tvPay,
      @NonNull TextView tvPhone, @NonNull TextView tvRemind, @NonNull TextView tvState,
      @NonNull ImageView tvTitleIcon, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.rvGoods = rvGoods;
    this.rvOrderData = rvOrderData;
    this.shopname = shopname;
    this.textView26 = textView26;
    this.textView37 = textView37;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDel = tvDel;
    this.tvEvaluate = tvEvaluate;
    this.tvExplain = tvExplain;
    this.tvExpress = tvExpress;
    this.tvGoodsCount = tvGoodsCount;
    this.tvMyEvaluate = tvMyEvaluate;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvRemind = tvRemind;
    this.tvState = tvState;
    this.tvTitleIcon = tvTitleIcon;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachToParent only decides whether addView runs
    // next.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path.
    // id always holds the last ID tried.
    missingId: {
      // Lookups run in this order, so the first absent ID in the sequence is the one reported. For
      // example, if tvCancel and tvPay were both missing, the message would name tvCancel, because
      // it is checked earlier.
      id = R.id.btnService;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. A match of another class fails this assignment with
      // ClassCastException instead of yielding null.
      MaterialButton btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvOrderData;
      RecyclerView rvOrderData = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderData == null) {
        break missingId;
      }

      id = R.id.shopname;
      TextView shopname = ViewBindings.findChildViewById(rootView, id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExpress;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tvGoodsCount;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvMyEvaluate;
      TextView tvMyEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvMyEvaluate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all 22 lookups pass. The cast then requires the layout's top element to
      // be a LinearLayout, or it throws ClassCastException.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, btnService, rvGoods,
          rvOrderData, shopname, textView26, textView37, tvAddress, tvCancel, tvConfirm, tvDel,
          tvEvaluate, tvExplain, tvExpress, tvGoodsCount, tvMyEvaluate, tvName, tvPay, tvPhone,
          tvRemind, tvState, tvTitleIcon, tvTotalPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. Throwing here means callers never receive a partly bound holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
