/*
 * Binds the activity_join_type layout, a LinearLayout root with a MaterialButton and a
 * RecyclerView. The inflate overloads build the view tree and pass it to bind. bind fetches both
 * children by id in order and either returns the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_join_type.
 */
public final class ActivityJoinTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityJoinTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. Without a parent, layout
    // params from the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_join_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: if both views are absent, btnConfirm is the one
      // reported.
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, and any other root type throws ClassCastException.
      return new ActivityJoinTypeBinding((LinearLayout) rootView, btnConfirm, recyclerView);
    }
    // Reached only after a break, and converts the id left in id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
