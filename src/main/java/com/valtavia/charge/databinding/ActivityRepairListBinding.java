/*
 * Wraps the activity_repair_list layout so callers reach its llShowDialog row, refresh container
 * and repair list through typed fields instead of findViewById. inflate creates the views and
 * hands the root to bind. bind resolves the three IDs in order and throws on the first one that is
 * absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for R.layout.activity_repair_list.
 */
public final class ActivityRepairListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShowDialog;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRepair;

  /**
   * Private; bind is its only caller and passes views it has already confirmed exist.
   */
  private ActivityRepairListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShowDialog, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRepair) {
    this.rootView = rootView;
    this.llShowDialog = llShowDialog;
    this.refreshLayout = refreshLayout;
    this.rvRepair = rvRepair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the root joins it is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.activity_repair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llShowDialog;
      LinearLayout llShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (llShowDialog == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Like the other lookups, this searches the whole subtree under rootView, so rvRepair is
      // still found if it sits inside refreshLayout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRepair;
      RecyclerView rvRepair = ViewBindings.findChildViewById(rootView, id);
      if (rvRepair == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ActivityRepairListBinding((LinearLayout) rootView, llShowDialog, refreshLayout,
          rvRepair);
    }
    // Reports the first ID that failed, in its readable resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
