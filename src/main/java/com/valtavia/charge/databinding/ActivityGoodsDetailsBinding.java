/*
 * Binds the activity_goods_details layout, whose root is a CoordinatorLayout, to typed fields for
 * its app bar, image pager, web view, toolbar container and the image and text views around them.
 * inflate always inflates detached and then calls bind, so both entry points end in the same
 * id-by-id lookup. bind checks all twenty-five child views in a fixed order and builds the binding
 * only if every one is present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.MyWebView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for R.layout.activity_goods_details.
 */
public final class ActivityGoodsDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView textView4;

  /**
   * Despite the name, this field is a ConstraintLayout, not a Toolbar widget, so toolbar methods
   * are not available on it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvImageIndex;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSelectSpec;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpImages;

  /**
   * Typed as the app's own MyWebView, so the view with this id in the layout must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final MyWebView webView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityGoodsDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull ImageView ivBack, @NonNull ImageView ivCart,
      @NonNull ImageView ivCollection, @NonNull ImageView ivShare, @NonNull TextView textView4,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvAddCart, @NonNull TextView tvBuy,
      @NonNull TextView tvCart, @NonNull TextView tvCartCount, @NonNull TextView tvCollection,
      @NonNull TextView tvCoupon, @NonNull TextView tvGoodsName, @NonNull TextView tvImageIndex,
      @NonNull TextView tvPhone, @NonNull TextView tvPostage, @NonNull TextView tvPrice,
      @NonNull TextView tvSelectSpec, @NonNull TextView tvShare, @NonNull TextView tvShopName,
      @NonNull TextView tvSpec, @NonNull TextView tvTitle, @NonNull ViewPager2 vpImages,
      @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivCollection = ivCollection;
    this.ivShare = ivShare;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
    this.tvCart = tvCart;
    this.tvCartCount = tvCartCount;
    this.tvCollection = tvCollection;
    this.tvCoupon = tvCoupon;
    this.tvGoodsName = tvGoodsName;
    this.tvImageIndex = tvImageIndex;
    this.tvPhone = tvPhone;
    this.tvPostage = tvPostage;
    this.tvPrice = tvPrice;
    this.tvSelectSpec = tvSelectSpec;
    this.tvShare = tvShare;
    this.tvShopName = tvShopName;
    this.tvSpec = tvSpec;
    this.tvTitle = tvTitle;
    this.vpImages = vpImages;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. attachToParent is applied
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after any break, it still holds the id that was
    // not found.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the error path
    // below. A run without a break returns from inside the block.
    missingId: {
      // appLay is looked up first, so when several views are missing, the message names appLay
      // before any other.
      id = R.id.appLay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so its result is assigned without a written cast. If this id
      // belongs to a view of another class, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddCart;
      TextView tvAddCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvImageIndex;
      TextView tvImageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvImageIndex == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPostage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSelectSpec;
      TextView tvSelectSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSpec == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      id = R.id.webView;
      // This is the last lookup, so reaching the constructor below means all twenty-five views
      // were found.
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind on a root of another type fails here with
      // ClassCastException even when every child is found.
      return new ActivityGoodsDetailsBinding((CoordinatorLayout) rootView, appLay, ivBack, ivCart,
          ivCollection, ivShare, textView4, toolbar, tvAddCart, tvBuy, tvCart, tvCartCount,
          tvCollection, tvCoupon, tvGoodsName, tvImageIndex, tvPhone, tvPostage, tvPrice,
          tvSelectSpec, tvShare, tvShopName, tvSpec, tvTitle, vpImages, webView);
    }
    // Reached only after a break. The numeric id is turned into its resource name, in the form
    // package:id/webView for the last lookup, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
