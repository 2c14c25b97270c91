/*
 * Binds activity_contract, exposing its LinearLayout root, two MaterialButtons, an ImageView and a
 * TextView as final fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the four IDs in field order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.activity_contract.
 */
public final class ActivityContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvReason;

  /**
   * Private so that the only way in is bind, which guarantees all four view arguments are
   * non-null.
   */
  private ActivityContractBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnDownload,
      @NonNull ImageView ivUpload, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDownload = btnDownload;
    this.ivUpload = ivUpload;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here; inflating detached and calling addView separately
    // gives the same returned root whether or not the view is attached.
    View root = inflater.inflate(R.layout.activity_contract, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top-level view is another type throws
      // ClassCastException.
      return new ActivityContractBinding((LinearLayout) rootView, btnConfirm, btnDownload, ivUpload,
          tvReason);
    }
    // If btnConfirm and btnDownload are found but ivUpload is missing, id is R.id.ivUpload and
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
