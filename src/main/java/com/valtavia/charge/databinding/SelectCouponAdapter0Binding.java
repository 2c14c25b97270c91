/*
 * Holds direct references to five views of the select_coupon_adapter0 layout under a FrameLayout
 * root, so callers read them as fields instead of repeating lookups. An instance comes only from
 * inflate, which builds the view tree, or from bind, which wraps a tree that already exists. Both
 * paths end in bind, which checks every required view and throws if one is absent. The fields are
 * final and set once, so a binding stays tied to the tree it was made from.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeTextView;

public final class SelectCouponAdapter0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox chSelect;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as the app's ShapeTextView, so the layout must use that widget for this id, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvType;

  private SelectCouponAdapter0Binding(@NonNull FrameLayout rootView, @NonNull CheckBox chSelect,
      @NonNull TextView tvExplain, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.chSelect = chSelect;
    this.tvExplain = tvExplain;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCouponAdapter0Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater drops any layout parameters written on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCouponAdapter0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Attaching always
    // waits for the explicit addView below, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.select_coupon_adapter0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCouponAdapter0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null jumps past the constructor with id still
    // holding that view's id. For example, if chSelect and tvExplain are found but tvPrice is
    // missing, id stays R.id.tvPrice for the message.
    missingId: {
      id = R.id.chSelect;
      CheckBox chSelect = ViewBindings.findChildViewById(rootView, id);
      if (chSelect == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the passed view itself to
      // be a FrameLayout.
      return new SelectCouponAdapter0Binding((FrameLayout) rootView, chSelect, tvExplain, tvPrice,
          tvTime, tvType);
    }
    // Turns the numeric id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
