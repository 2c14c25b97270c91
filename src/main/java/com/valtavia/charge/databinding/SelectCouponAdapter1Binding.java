/*
 * Wraps the select_coupon_adapter1 layout, whose LinearLayout root must contain one
 * MaterialCheckBox. inflate creates the tree and bind checks an existing one; both return a
 * binding whose field points at that checkbox.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class SelectCouponAdapter1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox chSelect;

  private SelectCouponAdapter1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox chSelect) {
    this.rootView = rootView;
    this.chSelect = chSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCouponAdapter1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCouponAdapter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout parameters from parent when one is
    // given. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.select_coupon_adapter1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCouponAdapter1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, this block either returns a binding or falls through to the
    // exception naming chSelect.
    missingId: {
      id = R.id.chSelect;
      MaterialCheckBox chSelect = ViewBindings.findChildViewById(rootView, id);
      if (chSelect == null) {
        break missingId;
      }

      // Fails with a ClassCastException if rootView is not a LinearLayout.
      return new SelectCouponAdapter1Binding((LinearLayout) rootView, chSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
