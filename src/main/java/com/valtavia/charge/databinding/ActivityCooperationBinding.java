/*
 * Binds activity_cooperation, exposing its LinearLayout root, five LinearLayouts named
 * llCooperation1 to llCooperation5 and five TextViews named tvMessage1 to tvMessage5. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the ten IDs in field order
 * and calls the private constructor only after all are found. A missing ID stops bind with a
 * NullPointerException carrying that ID's resource name.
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
 * View binding for R.layout.activity_cooperation.
 */
public final class ActivityCooperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields are independent references; nothing here groups or indexes them, so code
   * that handles them as a series must name each one.
   */
  @NonNull
  public final LinearLayout llCooperation1;

  @NonNull
  public final LinearLayout llCooperation2;

  @NonNull
  public final LinearLayout llCooperation3;

  @NonNull
  public final LinearLayout llCooperation4;

  @NonNull
  public final LinearLayout llCooperation5;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvMessage4;

  @NonNull
  public final TextView tvMessage5;

  /**
   * Private; bind is its only caller, and it passes views that have already passed their null
   * checks.
   */
  private ActivityCooperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCooperation1, @NonNull LinearLayout llCooperation2,
      @NonNull LinearLayout llCooperation3, @NonNull LinearLayout llCooperation4,
      @NonNull LinearLayout llCooperation5, @NonNull TextView tvMessage1,
      @NonNull TextView tvMessage2, @NonNull TextView tvMessage3, @NonNull TextView tvMessage4,
      @NonNull TextView tvMessage5) {
    this.rootView = rootView;
    this.llCooperation1 = llCooperation1;
    this.llCooperation2 = llCooperation2;
    this.llCooperation3 = llCooperation3;
    this.llCooperation4 = llCooperation4;
    this.llCooperation5 = llCooperation5;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvMessage5 = tvMessage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call; parent, when non-null, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_cooperation, parent, false);
    // Attaching calls addView on parent, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCooperationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.llCooperation1;
      LinearLayout llCooperation1 = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation1 == null) {
        break missingId;
      }

      id = R.id.llCooperation2;
      LinearLayout llCooperation2 = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation2 == null) {
        break missingId;
      }

      id = R.id.llCooperation3;
      LinearLayout llCooperation3 = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation3 == null) {
        break missingId;
      }

      id = R.id.llCooperation4;
      LinearLayout llCooperation4 = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation4 == null) {
        break missingId;
      }

      id = R.id.llCooperation5;
      LinearLayout llCooperation5 = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation5 == null) {
        break missingId;
      }

      // Lookups run in field order, so if both llCooperation5 and tvMessage1 are missing, only
      // llCooperation5 is reported.
      id = R.id.tvMessage1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tvMessage4;
      TextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage4 == null) {
        break missingId;
      }

      id = R.id.tvMessage5;
      TextView tvMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage5 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ActivityCooperationBinding((LinearLayout) rootView, llCooperation1, llCooperation2,
          llCooperation3, llCooperation4, llCooperation5, tvMessage1, tvMessage2, tvMessage3,
          tvMessage4, tvMessage5);
    }
    // getResourceName turns the failing ID into a readable name; if the first four TextViews are
    // found and tvMessage5 is not, the message names tvMessage5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
