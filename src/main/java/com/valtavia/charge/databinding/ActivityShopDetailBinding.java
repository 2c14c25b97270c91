/*
 * Holds typed references to the views of the activity_shop_detail layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when all thirteen are
 * found. The first id that is not found is turned into its resource name and thrown inside a
 * NullPointerException, so a returned binding never holds a null view. The fields are final and
 * set once in the private constructor, so a binding always points at the same view instances.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeTextView;

public final class ActivityShopDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCart;

  @NonNull
  public final FrameLayout fragmentId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final RecyclerView rlShopDetail;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ShapeTextView tvCartCount;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument order in bind.
   */
  private ActivityShopDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flCart,
      @NonNull FrameLayout fragmentId, @NonNull ImageView ivBack, @NonNull ImageView ivCollection,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout ll,
      @NonNull RecyclerView rlShopDetail, @NonNull TextView tvAddress,
      @NonNull ShapeTextView tvCartCount, @NonNull TextView tvCollection, @NonNull TextView tvExplain,
      @NonNull TextView tvShopName, @NonNull View view1) {
    this.rootView = rootView;
    this.flCart = flCart;
    this.fragmentId = fragmentId;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivHeader = ivHeader;
    this.ll = ll;
    this.rlShopDetail = rlShopDetail;
    this.tvAddress = tvAddress;
    this.tvCartCount = tvCartCount;
    this.tvCollection = tvCollection;
    this.tvExplain = tvExplain;
    this.tvShopName = tvShopName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always done separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it and skips the constructor
    // call. For example, if ivBack is absent, id was set to R.id.ivBack just before the lookup,
    // the later lookups never run, and the exception names that id.
    missingId: {
      id = R.id.flCart;
      FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
        break missingId;
      }

      id = R.id.fragmentId;
      FrameLayout fragmentId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentId == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rlShopDetail;
      RecyclerView rlShopDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlShopDetail == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      ShapeTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityShopDetailBinding((RelativeLayout) rootView, flCart, fragmentId, ivBack,
          ivCollection, ivHeader, ll, rlShopDetail, tvAddress, tvCartCount, tvCollection, tvExplain,
          tvShopName, view1);
    }
    // Reached only through a break. The resource name comes from the view's Resources, so the
    // message shows the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
