/*
 * Gives typed access to the fragment_mall views: a LinearLayout root holding a BannerViewPager,
 * two TextViews, a LinearLayout, a SmartRefreshLayout, a RecyclerView, two DslTabLayouts and two
 * ViewPagers. inflate creates the root and passes it to bind, which resolves the ten child ids in
 * alphabetical order and builds the binding only if every one is found. If any is absent, the
 * NullPointerException names the first missing id in that order, so restoring one view can expose
 * the next missing one on the following run.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valtavia.charge.R;
import com.angcyo.tablayout.DslTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.fragment_mall; bind checks that every view below is in the layout.
 */
public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * tabLayout and tbShop share the DslTabLayout type; only their ids, R.id.tabLayout and
   * R.id.tbShop, tell them apart.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final DslTabLayout tbShop;

  @NonNull
  public final TextView tvLocation;

  /**
   * vpShop and vpShopList are likewise both plain ViewPager instances, distinguished only by id.
   */
  @NonNull
  public final ViewPager vpShop;

  @NonNull
  public final ViewPager vpShopList;

  /**
   * Arguments follow the same alphabetical order as the lookups in bind; swapping two same-typed
   * ones, such as vpShop and vpShopList, would still compile and put each view in the other's
   * field.
   */
  private FragmentMallBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull TextView btnSearch, @NonNull LinearLayout ll,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTab,
      @NonNull DslTabLayout tabLayout, @NonNull DslTabLayout tbShop, @NonNull TextView tvLocation,
      @NonNull ViewPager vpShop, @NonNull ViewPager vpShopList) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSearch = btnSearch;
    this.ll = ll;
    this.refreshLayout = refreshLayout;
    this.rvTab = rvTab;
    this.tabLayout = tabLayout;
    this.tbShop = tbShop;
    this.tvLocation = tvLocation;
    this.vpShop = vpShop;
    this.vpShopList = vpShopList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      // A view found under this id whose class differs from the declared type throws
      // ClassCastException on this assignment, not the NullPointerException below.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tbShop;
      DslTabLayout tbShop = ViewBindings.findChildViewById(rootView, id);
      if (tbShop == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.vpShop;
      ViewPager vpShop = ViewBindings.findChildViewById(rootView, id);
      if (vpShop == null) {
        break missingId;
      }

      id = R.id.vpShopList;
      ViewPager vpShopList = ViewBindings.findChildViewById(rootView, id);
      if (vpShopList == null) {
        break missingId;
      }

      // Reached only with all ten views non-null, which is what backs the @NonNull annotations on
      // the public fields.
      return new FragmentMallBinding((LinearLayout) rootView, banner, btnSearch, ll, refreshLayout,
          rvTab, tabLayout, tbShop, tvLocation, vpShop, vpShopList);
    }
    // Example: if tbShop and vpShop are both absent, the walk stops at tbShop, so only its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
