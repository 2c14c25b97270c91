/*
 * Holds the nearby-charging screen's views under a LinearLayout root: a map view, a search field,
 * a bounce view, and the text and image views of a station summary. inflate builds the layout and
 * passes it to bind. bind checks all twelve ids in a fixed order and either returns the object or
 * throws, naming the first id it could not find. The map view is held as a field only; anything
 * the map needs is left to the caller.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.BounceView;
import com.amap.api.maps.MapView;

/**
 * View binding for R.layout.activity_near_charge.
 */
public final class ActivityNearChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BounceView bounce;

  @NonNull
  public final ConstraintLayout clDistance;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so only bind creates instances, after it has checked that every view exists.
   */
  private ActivityNearChargeBinding(@NonNull LinearLayout rootView, @NonNull BounceView bounce,
      @NonNull ConstraintLayout clDistance, @NonNull EditText etSearch,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDistance, @NonNull LinearLayout llHint,
      @NonNull MapView mapView, @NonNull TextView tvAddress, @NonNull TextView tvCancle,
      @NonNull TextView tvCollection, @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bounce = bounce;
    this.clDistance = clDistance;
    this.etSearch = etSearch;
    this.ivCollection = ivCollection;
    this.ivDistance = ivDistance;
    this.llHint = llHint;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvCancle = tvCancle;
    this.tvCollection = tvCollection;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added afterwards, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_near_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearChargeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view. Example: with clDistance absent, lookup stops there and no later id is checked.
    missingId: {
      id = R.id.bounce;
      BounceView bounce = ViewBindings.findChildViewById(rootView, id);
      if (bounce == null) {
        break missingId;
      }

      id = R.id.clDistance;
      ConstraintLayout clDistance = ViewBindings.findChildViewById(rootView, id);
      if (clDistance == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.llHint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      // The lookup expects the view with this id to be the map library's MapView, matching the
      // field type.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another root type throws
      // ClassCastException.
      return new ActivityNearChargeBinding((LinearLayout) rootView, bounce, clDistance, etSearch,
          ivCollection, ivDistance, llHint, mapView, tvAddress, tvCancle, tvCollection, tvDistance,
          tvName);
    }
    // getResourceName turns the id into its package:id/name form, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
