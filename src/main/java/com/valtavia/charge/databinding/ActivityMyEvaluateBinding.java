/*
 * Holds the evaluation screen's rating bar, two recycler views and text view under a LinearLayout
 * root. inflate creates the layout and hands it to bind, which checks the four ids in a fixed
 * order and stops at the first one missing. The rating bar is the app's own RatingBar widget, not
 * the platform one.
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
import com.valtavia.charge.widget.RatingBar;

/**
 * View binding for R.layout.activity_my_evaluate.
 */
public final class ActivityMyEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvEvaluate;

  /**
   * Private, so every instance comes through bind with all four views already found.
   */
  private ActivityMyEvaluateBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvImage, @NonNull TextView tvEvaluate) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.rvGoods = rvGoods;
    this.rvImage = rvImage;
    this.tvEvaluate = tvEvaluate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ratingBar, rvGoods, rvImage, tvEvaluate. Example: if both recycler views are
      // missing, the message names rvGoods.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMyEvaluateBinding((LinearLayout) rootView, ratingBar, rvGoods, rvImage,
          tvEvaluate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
