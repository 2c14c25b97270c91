/*
 * Binds activity_chargeing, exposing the root LinearLayout, two MaterialButtons, two ImageViews,
 * the llBtn container, four TextViews and a nested WhiteToolbarBinding for the toolbar. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves the ten IDs in a
 * fixed order, wrapping the toolbar view in its own binding before continuing. The first ID that
 * cannot be found ends bind with a NullPointerException naming that ID, so a returned binding has
 * every field set.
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
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_chargeing.
 */
public final class ActivityChargeingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRepair;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final ImageView ivChargeing;

  @NonNull
  public final ImageView ivIng;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Holds the nested binding, not the raw view; bind builds it with WhiteToolbarBinding.bind from
   * the view found under R.id.toolbar.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvChargeing;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoltage;

  private ActivityChargeingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRepair, @NonNull MaterialButton btnStop,
      @NonNull ImageView ivChargeing, @NonNull ImageView ivIng, @NonNull LinearLayout llBtn,
      @NonNull WhiteToolbarBinding toolbar, @NonNull TextView tvChargeing, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvVoltage) {
    this.rootView = rootView;
    this.btnRepair = btnRepair;
    this.btnStop = btnStop;
    this.ivChargeing = ivChargeing;
    this.ivIng = ivIng;
    this.llBtn = llBtn;
    this.toolbar = toolbar;
    this.tvChargeing = tvChargeing;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVoltage = tvVoltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here because attachToParent is forced
    // to false; the caller's flag is applied afterwards.
    View root = inflater.inflate(R.layout.activity_chargeing, parent, false);
    // addView on parent requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id holding the ID just searched, skipping
    // every later lookup.
    missingId: {
      id = R.id.btnRepair;
      MaterialButton btnRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.ivChargeing;
      ImageView ivChargeing = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeing == null) {
        break missingId;
      }

      id = R.id.ivIng;
      ImageView ivIng = ViewBindings.findChildViewById(rootView, id);
      if (ivIng == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Located as a plain View first so its null check can route to the missing-ID path before it
      // is wrapped.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping occurs before tvChargeing, tvName, tvTime and tvVoltage are checked, so it still
      // runs even if one of them is missing and bind fails.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tvChargeing;
      TextView tvChargeing = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeing == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVoltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ActivityChargeingBinding((LinearLayout) rootView, btnRepair, btnStop, ivChargeing,
          ivIng, llBtn, binding_toolbar, tvChargeing, tvName, tvTime, tvVoltage);
    }
    // If btnRepair and btnStop are found but ivChargeing is not, id still holds R.id.ivChargeing
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
