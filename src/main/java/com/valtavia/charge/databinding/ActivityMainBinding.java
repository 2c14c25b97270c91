/*
 * Finds the main screen's views under a LinearLayout root and holds them as non-null fields: a
 * frame layout plus five icon and label pairs. inflate creates the layout and hands it to bind.
 * bind looks up each id in a fixed order and either builds the object through the private
 * constructor or throws, naming the first id not found. Callers show getRoot.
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

import com.valtavia.charge.R;

/**
 * View binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMall;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvQrcode;

  /**
   * Private, so instances only come from bind, which has already checked that every view exists.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout framelayout,
      @NonNull ImageView ivCart, @NonNull ImageView ivHome, @NonNull ImageView ivMall,
      @NonNull ImageView ivMy, @NonNull ImageView ivQrcode, @NonNull TextView tvCart,
      @NonNull TextView tvHome, @NonNull TextView tvMall, @NonNull TextView tvMy,
      @NonNull TextView tvQrcode) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.ivCart = ivCart;
    this.ivHome = ivHome;
    this.ivMall = ivMall;
    this.ivMy = ivMy;
    this.ivQrcode = ivQrcode;
    this.tvCart = tvCart;
    this.tvHome = tvHome;
    this.tvMall = tvMall;
    this.tvMy = tvMy;
    this.tvQrcode = tvQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params; the
    // root is then added by hand. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; the
    // labelled block lets every failure share one throw.
    missingId: {
      id = R.id.framelayout;
      // findChildViewById searches the views under rootView, so the root itself is never matched.
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.ivCart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMall;
      ImageView ivMall = ViewBindings.findChildViewById(rootView, id);
      if (ivMall == null) {
        break missingId;
      }

      id = R.id.ivMy;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMall;
      TextView tvMall = ViewBindings.findChildViewById(rootView, id);
      if (tvMall == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvQrcode;
      TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, framelayout, ivCart, ivHome, ivMall,
          ivMy, ivQrcode, tvCart, tvHome, tvMall, tvMy, tvQrcode);
    }
    // Example: with ivMall absent, id still holds R.id.ivMall, and getResourceName turns it into
    // its package:id/ivMall form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
