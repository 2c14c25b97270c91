/*
 * Declares the data-binding class for the activity_wallet layout: twenty-one final view fields
 * plus a bindable WalletViewModel held in mVm. Unlike the plain view bindings, it extends
 * ViewDataBinding and leaves setVm abstract. Instances are obtained through
 * ViewDataBinding.inflateInternal and bind, keyed by the layout id, rather than by calling a
 * constructor. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take the
 * component explicitly.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valtavia.charge.R;
import com.valtavia.charge.module.user.vm.WalletViewModel;
import com.valtavia.charge.widget.ShapeTextView;
import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final CoordinatorLayout cooLay;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final CollapsingToolbarLayout toolLay;

  @NonNull
  public final AppCompatTextView tvCanShow;

  @NonNull
  public final TextView tvProfitPrice;

  @NonNull
  public final TextView tvRechargePrice;

  @NonNull
  public final ShapeTextView tvShow;

  @NonNull
  public final TextView tvShowPrice;

  @NonNull
  public final View view18;

  @NonNull
  public final View view19;

  @NonNull
  public final View view20;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected WalletViewModel mVm;

  /**
   * Receives views already located by the framework. _bindingComponent, _root and _localFieldCount
   * go to ViewDataBinding, and the remaining arguments are stored unchanged.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appLay, CoordinatorLayout cooLay, ImageView imageView10,
      SmartRefreshLayout refreshLayout, DslTabLayout tabLayout, TextView textView17,
      TextView textView18, TextView textView19, TextView textView20,
      CollapsingToolbarLayout toolLay, AppCompatTextView tvCanShow, TextView tvProfitPrice,
      TextView tvRechargePrice, ShapeTextView tvShow, TextView tvShowPrice, View view18,
      View view19, View view20, View view21, View view22, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLay = appLay;
    this.cooLay = cooLay;
    this.imageView10 = imageView10;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.toolLay = toolLay;
    this.tvCanShow = tvCanShow;
    this.tvProfitPrice = tvProfitPrice;
    this.tvRechargePrice = tvRechargePrice;
    this.tvShow = tvShow;
    this.tvShowPrice = tvShowPrice;
    this.view18 = view18;
    this.view19 = view19;
    this.view20 = view20;
    this.view21 = view21;
    this.view22 = view22;
    this.viewPager = viewPager;
  }

  /**
   * Declared abstract, so assigning a model is left to the implementing subclass; this class only
   * reads mVm.
   */
  public abstract void setVm(@Nullable WalletViewModel vm);

  @Nullable
  public WalletViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated. root and attachToRoot go to the inflation unchanged,
    // unlike the view bindings, which attach by hand.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated hierarchy is not attached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework result is cast to this type, so the view must come from activity_wallet.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
