/*
 * Gives typed access to the policy-free hint dialog layout qr_code_hint_dialog: two
 * MaterialButtons, an ImageView and a TextView under a LinearLayout root. Both inflate overloads
 * end in bind. bind resolves the four ids in order and either builds the binding or throws naming
 * the first missing one. The fields are final and set once, so a binding always refers to the same
 * view instances it was built with.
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
 * Binding for R.layout.qr_code_hint_dialog; bind checks that every view below is in the layout.
 */
public final class QrCodeHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAgain;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvContext;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private QrCodeHintDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAgain,
      @NonNull MaterialButton btnCopy, @NonNull ImageView ivCancel, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnCopy = btnCopy;
    this.ivCancel = ivCancel;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.qr_code_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeHintDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in order btnAgain, btnCopy, ivCancel, tvContext. If both btnCopy and
    // tvContext are missing, the exception names only btnCopy, because the block exits at the
    // first null.
    missingId: {
      id = R.id.btnAgain;
      MaterialButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded. rootView itself must be the
      // LinearLayout, or the cast throws.
      return new QrCodeHintDialogBinding((LinearLayout) rootView, btnAgain, btnCopy, ivCancel,
          tvContext);
    }
    // Only reached through a break, so id always holds a real lookup id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
