/*
 * Binds the views of the modify_nickname_dialog layout to typed final fields, so callers reach
 * them without their own lookups. Callers can inflate the layout through either inflate overload,
 * both of which end in bind, or pass an existing root view to bind directly. bind looks up four
 * required child views in a fixed order and fails at once with a NullPointerException naming the
 * first one that is absent, so a binding it returns never holds a null field.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ClickIconEditText;
import com.valtavia.charge.widget.ShapeTextView;

public final class ModifyNicknameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickIconEditText etNickname;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ShapeTextView tvConfirm;

  private ModifyNicknameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickIconEditText etNickname, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for parent
    // without adding the view to it; if attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.modify_nickname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNicknameDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it pointing at the first view not
    // found; views after that one are never looked up.
    missingId: {
      id = R.id.etNickname;
      ClickIconEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ModifyNicknameDialogBinding((ConstraintLayout) rootView, etNickname, textView14,
          textView15, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
