/*
 * Gives typed access to the ten views of the select_spec_dialog layout: a confirm button, two
 * images, a RecyclerView and six TextViews under a LinearLayout root. inflate creates the tree
 * from the layout and delegates to bind. bind resolves each id in declaration order and builds the
 * binding only when all ten are found. Otherwise it throws a NullPointerException whose message
 * carries the resource name of the first id that failed. Code holding the binding reads views
 * straight from the public fields rather than calling findViewById again.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.select_spec_dialog; bind checks that every view below is in the layout.
 */
public final class SelectSpecDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as the LinearLayout type itself, so callers get LinearLayout-specific
   * methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Takes the ten views in the same order bind resolves them; bind is the only caller, so every
   * argument has been null-checked.
   */
  private SelectSpecDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView ivCancel, @NonNull ImageView ivImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAdd, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSub,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCancel = ivCancel;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSub = tvSub;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSpecDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which avoids the addView branch of the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSpecDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.select_spec_dialog, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked for attachment, and needs a non-null parent; the root is
      // added after inflation because it was inflated unattached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSpecDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the ten steps sets id first and then looks up, so a break always leaves id pointing
    // at the view that was not found. For example, if only tvSub is missing, the nine earlier
    // lookups succeed and the exception names tvSub.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The RecyclerView lookup is typed by the generic return of findChildViewById; a view with
      // this id but a different class fails with a ClassCastException, not with the missing-view
      // path.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Every local here is non-null, because each lookup above either succeeded or broke out of
      // the block.
      return new SelectSpecDialogBinding((LinearLayout) rootView, btnConfirm, ivCancel, ivImage,
          recyclerView, tvAdd, tvCount, tvName, tvPrice, tvSub, tvTotalPrice);
    }
    // Shared exit for all ten failed lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
