/*
 * Gives typed access to the updata_dialog layout: an ImageView, a ProgressBar and three TextViews
 * under a LinearLayout root. inflate builds the view tree and always finishes through bind. bind
 * looks up the five ids in a fixed order, returning a binding when all are present. Otherwise it
 * throws a NullPointerException that names the first id not found. The binding fields are final,
 * so each binding keeps the views it was built with.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

/**
 * Binding for R.layout.updata_dialog; bind checks that every view below is in the layout.
 */
public final class UpdataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvProgress;

  /**
   * Arguments arrive in the order bind resolves them, each already checked for null.
   */
  private UpdataDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvConfirm, @NonNull TextView tvContext,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.pbProgress = pbProgress;
    this.tvConfirm = tvConfirm;
    this.tvContext = tvContext;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.updata_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdataDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is ivCancel, pbProgress, tvConfirm, tvContext, tvProgress. A layout lacking
    // pbProgress and tvProgress reports pbProgress, since the block stops at the first null.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // The ProgressBar is matched by id only; its class comes from the assignment's type, so a
      // wrong class fails with a ClassCastException.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new UpdataDialogBinding((LinearLayout) rootView, ivCancel, pbProgress, tvConfirm,
          tvContext, tvProgress);
    }
    // id is always the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
