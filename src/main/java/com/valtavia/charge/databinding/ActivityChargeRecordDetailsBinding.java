/*
 * Binds activity_charge_record_details, exposing its LinearLayout root and seven TextViews as
 * final fields. Instances come from bind, either directly on an existing view or through the two
 * inflate overloads, which inflate the layout first. bind checks the IDs in field order and throws
 * a NullPointerException naming the first one it cannot find, so a returned binding always has all
 * seven references set.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

/**
 * View binding for R.layout.activity_charge_record_details.
 */
public final class ActivityChargeRecordDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOraderNum;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so that instances come only from bind, which has already confirmed that each view
   * argument is non-null.
   */
  private ActivityChargeRecordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvEndTime, @NonNull TextView tvInfo,
      @NonNull TextView tvNum, @NonNull TextView tvOraderNum, @NonNull TextView tvPay,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvEndTime = tvEndTime;
    this.tvInfo = tvInfo;
    this.tvNum = tvNum;
    this.tvOraderNum = tvOraderNum;
    this.tvPay = tvPay;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view manually below keeps the returned
    // root equal to the inflated layout's own root in both cases.
    View root = inflater.inflate(R.layout.activity_charge_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeRecordDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the views under rootView; the first null breaks out of the block with
    // id left pointing at that view's ID.
    missingId: {
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOraderNum;
      TextView tvOraderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOraderNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's top-level view
      // to be a LinearLayout.
      return new ActivityChargeRecordDetailsBinding((LinearLayout) rootView, tvAddress, tvEndTime,
          tvInfo, tvNum, tvOraderNum, tvPay, tvStartTime);
    }
    // getResourceName turns the numeric ID into its resource name so the message identifies the
    // view; with tvAddress present and tvEndTime absent it names tvEndTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
