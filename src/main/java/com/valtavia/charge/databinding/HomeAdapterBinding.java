/*
 * Holds the views of the home_adapter layout: an ImageView, a RecyclerView and three TextViews
 * under a root kept as a plain View. inflate builds the tree and passes it to bind, which finds
 * the five children by id in field order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

/**
 * View binding for R.layout.home_adapter (a shop row), included by activity_charge_pay as "shop".
 */
public final class HomeAdapterBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind accepts a root of any class and has no root
   * cast that can fail.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private HomeAdapterBinding(@NonNull View rootView, @NonNull ImageView ivImage,
      @NonNull RecyclerView rvTab, @NonNull TextView tvExplain, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rvTab = rvTab;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes; false keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.home_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdapterBinding bind(@NonNull View rootView) {
    // Records which id is being resolved, so when the labelled block is left early the error path
    // can look up that id's resource name.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The (View) cast has no effect, since rootView is already a View.
      return new HomeAdapterBinding((View) rootView, ivImage, rvTab, tvExplain, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
