/*
 * Binds the cart fragment layout: a refreshable list, a select-all box, two footer rows with
 * settle, delete and total price texts, and an included toolbar. bind resolves the views in
 * declaration order, wraps the toolbar in its own WhiteToolbarBinding, and throws on the first
 * absent view. The object holds references only; which footer is shown and what the texts say is
 * decided by the code that uses the binding.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_cart; bind checks that every view below is in the layout.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout llFooterCart;

  @NonNull
  public final LinearLayout llFooterManage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding whose root is the included view with id toolbar; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSettle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so only bind builds instances, after every check has passed.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull LinearLayout llFooterCart, @NonNull LinearLayout llFooterManage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull WhiteToolbarBinding toolbar, @NonNull TextView tvDel, @NonNull TextView tvSettle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.llFooterCart = llFooterCart;
    this.llFooterManage = llFooterManage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvDel = tvDel;
    this.tvSettle = tvSettle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Nine lookups share one exit: each null breaks out of the block with id left on that view,
    // skipping the constructor call. Only the first missing view in this order, from cbAll to
    // tvTotalPrice, is reported.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.llFooterCart;
      LinearLayout llFooterCart = ViewBindings.findChildViewById(rootView, id);
      if (llFooterCart == null) {
        break missingId;
      }

      id = R.id.llFooterManage;
      LinearLayout llFooterManage = ViewBindings.findChildViewById(rootView, id);
      if (llFooterManage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own bind runs before tvDel and the later views are checked, so a problem
      // inside the toolbar layout surfaces ahead of any missing footer text.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvSettle;
      TextView tvSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The toolbar argument is the
      // nested binding, not the raw view.
      return new FragmentCartBinding((LinearLayout) rootView, cbAll, llFooterCart, llFooterManage,
          recyclerView, refreshLayout, binding_toolbar, tvDel, tvSettle, tvTotalPrice);
    }
    // getResourceName yields package:type/name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
