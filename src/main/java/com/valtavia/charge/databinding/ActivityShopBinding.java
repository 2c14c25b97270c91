/*
 * Wraps the inflated shop screen layout and gives typed references to its eleven named views, so
 * callers need no findViewById lookups. Both inflate overloads end in bind, which resolves every
 * view once and fails fast if any is absent. The resulting object only holds the references and
 * adds no behavior of its own.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtavia.charge.R;
import com.angcyo.tablayout.DslTabLayout;

/**
 * View binding for R.layout.activity_shop.
 */
public final class ActivityShopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCart,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollection, @NonNull ImageView ivHeader,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvAddress, @NonNull TextView tvCollection,
      @NonNull TextView tvExplain, @NonNull TextView tvShopName, @NonNull View view1,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flCart = flCart;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivHeader = ivHeader;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.tvCollection = tvCollection;
    this.tvExplain = tvExplain;
    this.tvShopName = tvShopName;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated standalone and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root rather than the
    // parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. A null result breaks out with
    // id still set to that view, and leaving the block is only possible through such a break.
    // Lookups run in field order, so with several views missing only the first one (flCart before
    // ivBack, and so on) is reported.
    missingId: {
      id = R.id.flCart;
      FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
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

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityShopBinding((LinearLayout) rootView, flCart, ivBack, ivCollection,
          ivHeader, tabLayout, tvAddress, tvCollection, tvExplain, tvShopName, view1, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
