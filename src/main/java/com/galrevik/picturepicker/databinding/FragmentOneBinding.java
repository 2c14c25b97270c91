/*
 * Keeps typed references to the five views of R.layout.fragment_one: two ImageViews, a
 * RecyclerView and two TextViews, the same fields as FragmentMuchBinding minus count. Both inflate
 * overloads funnel into bind, which checks the ids one after another and gives up at the first
 * absent one. An instance is built only when every lookup succeeded, so it never holds a null
 * view.
 */
package com.galrevik.picturepicker.databinding;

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

import com.galrevik.picturepicker.R;

/**
 * Binding for R.layout.fragment_one; bind checks that every view below is in the layout.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBakc;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBakc,
      @NonNull ImageView ivSelect, @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBakc = ivBakc;
    this.ivSelect = ivSelect;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container to take layout params from and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBakc;
      // A view with this id but a class other than ImageView throws ClassCastException on this
      // assignment.
      ImageView ivBakc = ViewBindings.findChildViewById(rootView, id);
      if (ivBakc == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new FragmentOneBinding((LinearLayout) rootView, ivBakc, ivSelect, recyclerView,
          tvConfirm, tvName);
    }
    // id is whichever lookup broke out; if tvConfirm and tvName are both absent, only tvConfirm is
    // named because the checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
