/*
 * Holds typed references to fifteen views of the select_pay_type_dialog layout, whose root is a
 * CardView. They are three CheckBoxes, three LinearLayouts, an ImageView, two plain Views and six
 * TextViews. inflate builds the tree, and bind walks the fifteen ids in a fixed order. It stops at
 * the first one it cannot find and throws a NullPointerException that names it. The private
 * constructor runs only when all are found, so a binding never holds a null field and stays tied
 * to the one tree it was built from.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;

public final class SelectPayTypeDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * One of three CheckBox fields. The binding sets no listeners, so nothing here keeps them
   * exclusive of each other.
   */
  @NonNull
  public final CheckBox cbSelectAli;

  @NonNull
  public final CheckBox cbSelectPay;

  @NonNull
  public final CheckBox cbSelectWx;

  /**
   * Typed as LinearLayout, so the layout must use that class for this id. A different widget fails
   * with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout clAli;

  @NonNull
  public final LinearLayout clPay;

  @NonNull
  public final LinearLayout clWX;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUserPrice;

  /**
   * The argument order here must match the order in which bind passes its fifteen locals. Several
   * parameters share a type, so a swap would still compile.
   */
  private SelectPayTypeDialogBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelectAli,
      @NonNull CheckBox cbSelectPay, @NonNull CheckBox cbSelectWx, @NonNull LinearLayout clAli,
      @NonNull LinearLayout clPay, @NonNull LinearLayout clWX, @NonNull ImageView ivCancel,
      @NonNull View line1, @NonNull View line2, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView tvCancle, @NonNull TextView tvConfirm,
      @NonNull TextView tvPrice, @NonNull TextView tvUserPrice) {
    this.rootView = rootView;
    this.cbSelectAli = cbSelectAli;
    this.cbSelectPay = cbSelectPay;
    this.cbSelectWx = cbSelectWx;
    this.clAli = clAli;
    this.clPay = clPay;
    this.clWX = clWX;
    this.ivCancel = ivCancel;
    this.line1 = line1;
    this.line2 = line2;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvPrice = tvPrice;
    this.tvUserPrice = tvUserPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPayTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root CardView gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPayTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself rather than the parent, and bind
    // casts that view.
    View root = inflater.inflate(R.layout.select_pay_type_dialog, parent, false);
    // With a null parent and a true flag, this throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPayTypeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in field order. For example, if both clPay and tvPrice are missing, the three
    // checkboxes and clAli are found, the break happens at clPay, and tvPrice is never looked up.
    missingId: {
      id = R.id.cbSelectAli;
      CheckBox cbSelectAli = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAli == null) {
        break missingId;
      }

      id = R.id.cbSelectPay;
      CheckBox cbSelectPay = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPay == null) {
        break missingId;
      }

      id = R.id.cbSelectWx;
      CheckBox cbSelectWx = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectWx == null) {
        break missingId;
      }

      id = R.id.clAli;
      LinearLayout clAli = ViewBindings.findChildViewById(rootView, id);
      if (clAli == null) {
        break missingId;
      }

      id = R.id.clPay;
      LinearLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.clWX;
      LinearLayout clWX = ViewBindings.findChildViewById(rootView, id);
      if (clWX == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.line1;
      // The id must exist, but any View subclass satisfies this lookup.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUserPrice;
      TextView tvUserPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrice == null) {
        break missingId;
      }

      // Every local is non-null here, and the cast requires rootView itself to be a CardView.
      return new SelectPayTypeDialogBinding((CardView) rootView, cbSelectAli, cbSelectPay,
          cbSelectWx, clAli, clPay, clWX, ivCancel, line1, line2, textView11, textView12, tvCancle,
          tvConfirm, tvPrice, tvUserPrice);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
