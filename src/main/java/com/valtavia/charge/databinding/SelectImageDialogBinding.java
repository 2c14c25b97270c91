/*
 * Binds the select_image_dialog layout, a FrameLayout root holding three TextViews: tvCamera,
 * tvCancel and tvPhoto. inflate creates the tree from the layout and passes it to bind. bind can
 * also be called on a tree inflated elsewhere. In both cases all three views must be present, or a
 * NullPointerException is thrown.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

public final class SelectImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private SelectImageDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCamera,
      @NonNull TextView tvCancel, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops layout parameters written on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters. attachToRoot stays false so the inflater returns
    // the new root for bind.
    View root = inflater.inflate(R.layout.select_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go tvCamera, tvCancel, tvPhoto. For example, if only tvPhoto is missing, the first
    // two succeed and id ends as R.id.tvPhoto.
    missingId: {
      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Throws a ClassCastException instead if rootView is not a FrameLayout.
      return new SelectImageDialogBinding((FrameLayout) rootView, tvCamera, tvCancel, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
