/*
 * Binds the order_adapter layout, exposing fourteen required child views and the ConstraintLayout
 * root as final fields. Both inflate overloads inflate without attaching, optionally add the root
 * to parent, and then call bind, so every path to an instance passes through the same checks. bind
 * looks the children up one by one, in the order the constructor takes them, and throws a
 * NullPointerException naming the first one absent. The constructor only stores what bind found.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeTextView;

public final class OrderAdapterBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  /**
   * bind finds this like the other children; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCan;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final ShapeTextView tvEvaluate;

  @NonNull
  public final ShapeTextView tvExpress;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final ShapeTextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView tvRemind;

  @NonNull
  public final TextView tvState;

  /**
   * The constructor is private, so instances come only from bind; it assigns each argument to its
   * field without checks and relies on bind having rejected nulls.
   */
  private OrderAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView tvCan,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm,
      @NonNull ShapeTextView tvEvaluate, @NonNull ShapeTextView tvExpress,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvOrderNum, @NonNull ShapeTextView tvPay,
      @NonNull TextView tvPrice, @NonNull ShapeTextView tvRemind, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvCan = tvCan;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEvaluate = tvEvaluate;
    this.tvExpress = tvExpress;
    this.tvGoodsCount = tvGoodsCount;
    this.tvOrderNum = tvOrderNum;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvRemind = tvRemind;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. Attaching happens below
    // through addView, so bind always receives the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.order_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tvCancel and tvState are both absent, the block breaks at tvCancel with id =
    // R.id.tvCancel. The lookups from tvConfirm through tvState never run, and the exception names
    // only tvCancel.
    missingId: {
      id = R.id.line1;
      // findChildViewById returns the first match among rootView's descendants, and null if
      // rootView is not a ViewGroup; in that case bind fails on line1.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCan;
      TextView tvCan = ViewBindings.findChildViewById(rootView, id);
      if (tvCan == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      ShapeTextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvExpress;
      ShapeTextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tvGoodsCount;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      ShapeTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      ShapeTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type, such as tvCancel and tvConfirm, would still compile but bind the wrong views.
      return new OrderAdapterBinding((ConstraintLayout) rootView, line1, recyclerView, textView,
          tvCan, tvCancel, tvConfirm, tvEvaluate, tvExpress, tvGoodsCount, tvOrderNum, tvPay,
          tvPrice, tvRemind, tvState);
    }
    // getResourceName gives the package:type/entry form, e.g. "com.valtavia.charge:id/tvState",
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
