/*
 * Binds the activity_show layout, whose root is a LinearLayout, to fifteen typed fields, one of
 * which is itself a binding for an included toolbar. inflate creates the hierarchy and delegates
 * to bind. bind looks up each id in field order, stops at the first one not found and throws a
 * NullPointerException carrying that id's resource name. The view found under R.id.toolbar is
 * passed to WhiteToolbarBinding.bind, and the toolbar field holds the resulting binding, not the
 * raw view. A binding is only constructed after all lookups succeed.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeTextView;
import com.google.android.material.button.MaterialButton;

public final class ActivityShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnShow;

  @NonNull
  public final EditText etShowPrice;

  @NonNull
  public final View line1;

  @NonNull
  public final FrameLayout rlAddBank;

  @NonNull
  public final ShapeTextView shapeTextView3;

  @NonNull
  public final ShapeTextView shapeTextView4;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  /**
   * Holds a nested binding rather than a plain view; the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final ShapeTextView tvAddBank;

  @NonNull
  public final TextView tvAllShow;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNum;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Called only from bind, with every lookup already non-null; arguments arrive in the same order
   * the fields are declared.
   */
  private ActivityShowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnShow,
      @NonNull EditText etShowPrice, @NonNull View line1, @NonNull FrameLayout rlAddBank,
      @NonNull ShapeTextView shapeTextView3, @NonNull ShapeTextView shapeTextView4,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull WhiteToolbarBinding toolbar,
      @NonNull ShapeTextView tvAddBank, @NonNull TextView tvAllShow, @NonNull TextView tvBankName,
      @NonNull TextView tvBankNum, @NonNull TextView tvExplain, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.etShowPrice = etShowPrice;
    this.line1 = line1;
    this.rlAddBank = rlAddBank;
    this.shapeTextView3 = shapeTextView3;
    this.shapeTextView4 = shapeTextView4;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.toolbar = toolbar;
    this.tvAddBank = tvAddBank;
    this.tvAllShow = tvAllShow;
    this.tvBankName = tvBankName;
    this.tvBankNum = tvBankNum;
    this.tvExplain = tvExplain;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.btnShow;
      MaterialButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.etShowPrice;
      EditText etShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (etShowPrice == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rlAddBank;
      FrameLayout rlAddBank = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBank == null) {
        break missingId;
      }

      id = R.id.shapeTextView3;
      ShapeTextView shapeTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView3 == null) {
        break missingId;
      }

      id = R.id.shapeTextView4;
      ShapeTextView shapeTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView4 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and converted into a WhiteToolbarBinding right after the null
      // check. The check must come first so the nested bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind is not caught here and propagates out of
      // ActivityShowBinding.bind.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tvAddBank;
      ShapeTextView tvAddBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBank == null) {
        break missingId;
      }

      id = R.id.tvAllShow;
      TextView tvAllShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllShow == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBankNum;
      TextView tvBankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNum == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvUnBind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // The root cast requires the activity_show root to be a LinearLayout.
      return new ActivityShowBinding((LinearLayout) rootView, btnShow, etShowPrice, line1, rlAddBank,
          shapeTextView3, shapeTextView4, textView20, textView21, binding_toolbar, tvAddBank,
          tvAllShow, tvBankName, tvBankNum, tvExplain, tvUnBind);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
