/*
 * Binds the activity_refund layout. Twenty-eight child views are found by id under a LinearLayout
 * root, and each is stored in a final field. The toolbar entry differs from the rest: the view
 * found there is passed to WhiteToolbarBinding.bind, and the field keeps that nested binding, not
 * the view itself. Both inflate overloads send the inflated root to bind. bind checks the ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivityRefundBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its concrete type so getRoot can return
   * LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etExplain;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ShapeImageView ivImage;

  /**
   * Typed as plain View, so only View members are available without a cast. The same holds for
   * jumpShop, vIsRefundGoods, vReason, view3 and view32.
   */
  @NonNull
  public final View jumpGoods;

  @NonNull
  public final View jumpShop;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Holds the nested binding made from the view with id toolbar. The views inside that part of the
   * layout are reached through this object, not through this class's own fields.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIsReturn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundPrice2;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final View vIsRefundGoods;

  @NonNull
  public final View vReason;

  @NonNull
  public final View view3;

  @NonNull
  public final View view32;

  /**
   * Arguments are matched by position only. Many parameters share the type TextView, so if the
   * call in bind is reordered, a swapped argument still compiles but puts the wrong view in a
   * field.
   */
  private ActivityRefundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etExplain,
      @NonNull ImageView imageView14, @NonNull ImageView imageView18,
      @NonNull ShapeImageView ivImage, @NonNull View jumpGoods, @NonNull View jumpShop,
      @NonNull RecyclerView rvSelect, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView30, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull WhiteToolbarBinding toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvCount, @NonNull TextView tvIsReturn, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvReason, @NonNull TextView tvRefundPrice,
      @NonNull TextView tvRefundPrice2, @NonNull TextView tvShopName, @NonNull View vIsRefundGoods,
      @NonNull View vReason, @NonNull View view3, @NonNull View view32) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etExplain = etExplain;
    this.imageView14 = imageView14;
    this.imageView18 = imageView18;
    this.ivImage = ivImage;
    this.jumpGoods = jumpGoods;
    this.jumpShop = jumpShop;
    this.rvSelect = rvSelect;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView30 = textView30;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvIsReturn = tvIsReturn;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReason = tvReason;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundPrice2 = tvRefundPrice2;
    this.tvShopName = tvShopName;
    this.vIsRefundGoods = vIsRefundGoods;
    this.vReason = vReason;
    this.view3 = view3;
    this.view32 = view32;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The root therefore gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root, not the parent, while a
    // non-null parent still sets up layout params. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    // Attaching needs a non-null parent. A null parent with true here throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before it searches, so a break leaves the failing id in place for the
    // message below. Example: if every view up to textView4 is found but textView5 is not, the
    // error names textView5 and nothing after it is checked.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etExplain;
      EditText etExplain = ViewBindings.findChildViewById(rootView, id);
      if (etExplain == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.jumpGoods;
      View jumpGoods = ViewBindings.findChildViewById(rootView, id);
      if (jumpGoods == null) {
        break missingId;
      }

      id = R.id.jumpShop;
      View jumpShop = ViewBindings.findChildViewById(rootView, id);
      if (jumpShop == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This check only confirms that a view with id toolbar exists. Nothing here checks the inner
      // views of the nested layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every earlier view has been found. If WhiteToolbarBinding.bind throws, the
      // exception leaves this method before tvAddress and the later views are searched, so the
      // missingId message below is never built for it.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvIsReturn;
      TextView tvIsReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvIsReturn == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRefundPrice;
      TextView tvRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tvRefundPrice2;
      TextView tvRefundPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice2 == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.vIsRefundGoods;
      View vIsRefundGoods = ViewBindings.findChildViewById(rootView, id);
      if (vIsRefundGoods == null) {
        break missingId;
      }

      id = R.id.vReason;
      View vReason = ViewBindings.findChildViewById(rootView, id);
      if (vReason == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      // Puts binding_toolbar, not the raw toolbar view, in the toolbar slot. The cast requires the
      // layout root to be a LinearLayout, and any other root type throws ClassCastException here.
      return new ActivityRefundBinding((LinearLayout) rootView, btnConfirm, etExplain, imageView14,
          imageView18, ivImage, jumpGoods, jumpShop, rvSelect, textView, textView2, textView3,
          textView30, textView4, textView5, binding_toolbar, tvAddress, tvCount, tvIsReturn, tvName,
          tvPrice, tvReason, tvRefundPrice, tvRefundPrice2, tvShopName, vIsRefundGoods, vReason,
          view3, view32);
    }
    // Converts the id left by the break into its resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
