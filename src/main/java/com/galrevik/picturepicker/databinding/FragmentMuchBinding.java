/*
 * Holds direct references to the six named views of R.layout.fragment_much under its LinearLayout
 * root. Both inflate overloads end in bind, which looks each id up once, in a fixed order, and
 * throws at the first one it cannot find. The private constructor is called only from bind, after
 * all six are found, so no field is ever null. Callers then use the public fields instead of
 * repeated findViewById calls.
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
 * Binding for R.layout.fragment_much; bind checks that every view below is in the layout.
 */
public final class FragmentMuchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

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

  private FragmentMuchBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView ivBakc, @NonNull ImageView ivSelect, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.count = count;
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
  public static FragmentMuchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_much, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.count;
      // The result is assigned to a TextView, so a view with this id but of another class fails
      // here with ClassCastException rather than breaking out.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ivBakc;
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

      // The cast needs the layout's root element to be a LinearLayout; any other root class throws
      // ClassCastException here, even after every child was found.
      return new FragmentMuchBinding((LinearLayout) rootView, count, ivBakc, ivSelect, recyclerView,
          tvConfirm, tvName);
    }
    // Reached only through a break, with id still holding the failing lookup; e.g. a layout
    // lacking ivSelect passes the first two checks, yields a message ending in the qualified name
    // such as <package>:id/ivSelect, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
