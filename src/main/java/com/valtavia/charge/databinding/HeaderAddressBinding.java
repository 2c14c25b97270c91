/*
 * Wraps the header_address layout: a LinearLayout root holding five TextViews, an ImageView and a
 * RecyclerView, each exposed as a final field. The inflate methods build the tree and pass it to
 * bind, which resolves the seven children one by one in field order and calls the private
 * constructor only after all seven are found. Lookup stops at the first absent id, so the
 * NullPointerException names only that one; a non-LinearLayout root passes every lookup and then
 * fails the cast in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

/**
 * Binding for R.layout.header_address; bind checks that every view below is in the layout.
 */
public final class HeaderAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the view with this id must be a TextView or a subclass such as Button, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView reSetPosition;

  /**
   * A RecyclerView inside this header; the binding only hands it out and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rlCitySearch;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentPosition;

  private HeaderAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull ImageView imageView3, @NonNull TextView reSetPosition,
      @NonNull RecyclerView rlCitySearch, @NonNull TextView tvArea, @NonNull TextView tvCancel,
      @NonNull TextView tvCurrentPosition) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imageView3 = imageView3;
    this.reSetPosition = reSetPosition;
    this.rlCitySearch = rlCitySearch;
    this.tvArea = tvArea;
    this.tvCancel = tvCancel;
    this.tvCurrentPosition = tvCurrentPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.header_address, parent, false);
    // The root is added to the parent before bind runs, so if a child is missing the exception is
    // thrown with the root already attached, and nothing here removes it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.reSetPosition;
      TextView reSetPosition = ViewBindings.findChildViewById(rootView, id);
      if (reSetPosition == null) {
        break missingId;
      }

      id = R.id.rlCitySearch;
      RecyclerView rlCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (rlCitySearch == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Last of the seven checks; a layout lacking only tvCurrentPosition passes the first six
      // lookups, then leaves the block with id set to R.id.tvCurrentPosition.
      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      return new HeaderAddressBinding((LinearLayout) rootView, btnSearch, imageView3, reSetPosition,
          rlCitySearch, tvArea, tvCancel, tvCurrentPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
