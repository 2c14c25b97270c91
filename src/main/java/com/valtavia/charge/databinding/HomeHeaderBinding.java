/*
 * Wraps the home_header layout, a LinearLayout root holding thirteen required children: a
 * BannerViewPager, four TextViews, four ImageViews, three LinearLayouts and a MaterialCardView.
 * The inflate methods create the tree and pass it to bind, which resolves the children in the
 * alphabetical order of their ids and calls the private constructor only when all thirteen are
 * found. The first missing id stops the search and is the only one named in the
 * NullPointerException; the root's LinearLayout cast is checked last.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.home_header; bind checks that every view below is in the layout.
 */
public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the same id search as the plain views, so the view with id banner must be a
   * BannerViewPager or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final ImageView ivService;

  /**
   * These three LinearLayouts are children found by id and are distinct from rootView, which is
   * also a LinearLayout but is not looked up.
   */
  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llPowerStation;

  @NonNull
  public final LinearLayout llRepair;

  /**
   * Must be a MaterialCardView or a subclass; a plain CardView under this id fails the cast in
   * bind.
   */
  @NonNull
  public final MaterialCardView mcMessage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvMessage;

  private HomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull TextView btnSearch, @NonNull ImageView imageView3, @NonNull ImageView ivOperation,
      @NonNull ImageView ivRecharge, @NonNull ImageView ivService, @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llPowerStation, @NonNull LinearLayout llRepair,
      @NonNull MaterialCardView mcMessage, @NonNull TextView textView3, @NonNull TextView tvArea,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSearch = btnSearch;
    this.imageView3 = imageView3;
    this.ivOperation = ivOperation;
    this.ivRecharge = ivRecharge;
    this.ivService = ivService;
    this.llCharge = llCharge;
    this.llPowerStation = llPowerStation;
    this.llRepair = llRepair;
    this.mcMessage = mcMessage;
    this.textView3 = textView3;
    this.tvArea = tvArea;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.home_header, parent, false);
    // If bind then throws because a child is missing, the root has already been added to the
    // parent and stays there, since nothing below removes it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if llRepair and tvMessage are both absent, the first eight lookups pass, the ninth
    // sets id to R.id.llRepair and breaks, so the message names llRepair and tvMessage is never
    // checked.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.llCharge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.llPowerStation;
      LinearLayout llPowerStation = ViewBindings.findChildViewById(rootView, id);
      if (llPowerStation == null) {
        break missingId;
      }

      id = R.id.llRepair;
      LinearLayout llRepair = ViewBindings.findChildViewById(rootView, id);
      if (llRepair == null) {
        break missingId;
      }

      id = R.id.mcMessage;
      MaterialCardView mcMessage = ViewBindings.findChildViewById(rootView, id);
      if (mcMessage == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups; the root cast here means a layout whose top
      // element is not a LinearLayout throws ClassCastException even though every child was found.
      return new HomeHeaderBinding((LinearLayout) rootView, banner, btnSearch, imageView3,
          ivOperation, ivRecharge, ivService, llCharge, llPowerStation, llRepair, mcMessage,
          textView3, tvArea, tvMessage);
    }
    // getResourceName turns the id into its package:type/entry name, so the message ends in id/
    // followed by the missing view's id name, such as id/llRepair.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
