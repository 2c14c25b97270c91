/*
 * Holds typed references to the activity_search layout's input field, its Flowlayout widget and
 * two text views, tvCancle and tvClear. inflate builds the tree and bind resolves the four IDs in
 * a set order. The holder is made only when all four resolve; otherwise a NullPointerException
 * names the first missing ID.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.Flowlayout;

/**
 * View binding for R.layout.activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Flowlayout is the app's own widget class; the lookup accepts it or any subclass, and anything
   * else fails the cast at assignment.
   */
  @NonNull
  public final Flowlayout flowLayout;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvClear;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull Flowlayout flowLayout, @NonNull TextView tvCancle, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flowLayout = flowLayout;
    this.tvCancle = tvCancle;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id unchanged, which keeps the failing ID for the
    // message below.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      Flowlayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Built only after all four views are found; the root must be a LinearLayout for the cast.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, flowLayout, tvCancle,
          tvClear);
    }
    // getResourceName makes the message show the ID's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
