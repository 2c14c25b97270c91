/*
 * Abstract data-binding base for the white_toolbar_data layout. It exposes the layout's four views
 * as fields, which a concrete subclass such as WhiteToolbarDataBindingImpl fills in through the
 * protected constructor. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind. Overloads without a component argument pass DataBindingUtil's default
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.R;

public abstract class WhiteToolbarDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable local fields the
   * subclass tracks; WhiteToolbarDataBindingImpl passes 0.
   */
  protected WhiteToolbarDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout toolbar, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WhiteToolbarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteToolbarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root; the
    // binding for the layout is returned in either case.
    return ViewDataBinding.<WhiteToolbarDataBinding>inflateInternal(inflater, R.layout.white_toolbar_data, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteToolbarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteToolbarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<WhiteToolbarDataBinding>inflateInternal(inflater, R.layout.white_toolbar_data, null, false, component);
  }

  @NonNull
  public static WhiteToolbarDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhiteToolbarDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component, the view and this layout id and returns a general
    // ViewDataBinding; the cast narrows it to this type.
    return (WhiteToolbarDataBinding)bind(component, view, R.layout.white_toolbar_data);
  }
}
