/*
 * Binds the activity_repair layout. Six child views are found by id under a LinearLayout root and
 * kept in final fields. Both inflate overloads pass the inflated root to bind, which checks each
 * id in turn. At the first missing id, bind throws a NullPointerException naming it, so no
 * instance is ever made with a missing view.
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
import com.valtavia.charge.widget.ScrollClashEditText;
import com.google.android.material.button.MaterialButton;

public final class ActivityRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Held under its own type, ScrollClashEditText, so that type's members are reachable without a
   * cast.
   */
  @NonNull
  public final ScrollClashEditText etEvaluate;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvName;

  private ActivityRepairBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ScrollClashEditText etEvaluate,
      @NonNull RecyclerView rvSelect, @NonNull RecyclerView rvType, @NonNull TextView textView1,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etEvaluate = etEvaluate;
    this.rvSelect = rvSelect;
    this.rvType = rvType;
    this.textView1 = textView1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so it gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The parent, if given,
    // supplies layout params, and attaching is done by hand just below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps to the throw, with id still holding the failing id. Example: if
    // rvSelect is found but rvType is not, the message names rvType, and textView1 and tvName are
    // never checked.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etEvaluate;
      ScrollClashEditText etEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivityRepairBinding((LinearLayout) rootView, btnConfirm, etEvaluate, rvSelect,
          rvType, textView1, tvName);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
