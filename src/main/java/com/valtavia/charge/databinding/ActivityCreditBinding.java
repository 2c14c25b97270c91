/*
 * Binds activity_credit, exposing its LinearLayout root, a MaterialButton, two CheckBoxes, an
 * EditText, a RecyclerView, three TextViews and two plain Views as final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the ten IDs in a fixed
 * order and builds the binding only when all are found. The first missing ID ends bind with a
 * NullPointerException naming it.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * View binding for R.layout.activity_credit.
 */
public final class ActivityCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final EditText etSurplusPrice;

  @NonNull
  public final RecyclerView rvSurplus;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSurplus;

  /**
   * vAli and vWx are typed only as View, so using any API of a more specific view type on them
   * needs a cast.
   */
  @NonNull
  public final View vAli;

  @NonNull
  public final View vWx;

  /**
   * Private; bind is its only caller and passes only views that have passed their null checks.
   */
  private ActivityCreditBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull CheckBox cbAli, @NonNull CheckBox cbWx, @NonNull EditText etSurplusPrice,
      @NonNull RecyclerView rvSurplus, @NonNull TextView tvAgree, @NonNull TextView tvNotice,
      @NonNull TextView tvSurplus, @NonNull View vAli, @NonNull View vWx) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAli = cbAli;
    this.cbWx = cbWx;
    this.etSurplusPrice = etSurplusPrice;
    this.rvSurplus = rvSurplus;
    this.tvAgree = tvAgree;
    this.tvNotice = tvNotice;
    this.tvSurplus = tvSurplus;
    this.vAli = vAli;
    this.vWx = vWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here; parent, if present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    // addView is called on parent directly, so parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming the view that came
    // back null.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbAli;
      CheckBox cbAli = ViewBindings.findChildViewById(rootView, id);
      if (cbAli == null) {
        break missingId;
      }

      id = R.id.cbWx;
      CheckBox cbWx = ViewBindings.findChildViewById(rootView, id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.etSurplusPrice;
      EditText etSurplusPrice = ViewBindings.findChildViewById(rootView, id);
      if (etSurplusPrice == null) {
        break missingId;
      }

      id = R.id.rvSurplus;
      RecyclerView rvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (rvSurplus == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvSurplus;
      TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      // vAli and vWx are found as plain Views; the null checks apply to them exactly as to the
      // typed views above.
      id = R.id.vAli;
      View vAli = ViewBindings.findChildViewById(rootView, id);
      if (vAli == null) {
        break missingId;
      }

      id = R.id.vWx;
      View vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityCreditBinding((LinearLayout) rootView, btnConfirm, cbAli, cbWx,
          etSurplusPrice, rvSurplus, tvAgree, tvNotice, tvSurplus, vAli, vWx);
    }
    // If every view through tvSurplus is found and vAli is not, id is R.id.vAli and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
