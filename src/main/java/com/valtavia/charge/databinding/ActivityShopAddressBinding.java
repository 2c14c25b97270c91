/*
 * Binds the activity_shop_address layout. Its one looked-up child is a com.amap.api.maps MapView,
 * exposed as mapView next to the LinearLayout root.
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
import com.amap.api.maps.MapView;

/**
 * View binding for R.layout.activity_shop_address.
 */
public final class ActivityShopAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holder only finds the map view; it forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  private ActivityShopAddressBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only sets layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_shop_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopAddressBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure here always reports R.id.mapView.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout for this cast.
      return new ActivityShopAddressBinding((LinearLayout) rootView, mapView);
    }
    // Thrown rather than returned, so no caller ever gets a holder without its map view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
