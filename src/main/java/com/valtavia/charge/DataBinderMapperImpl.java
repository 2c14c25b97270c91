/*
 * Turns a layout resource id and its inflated root into the matching generated ViewDataBinding for
 * the five data-binding layouts listed here. getDataBinder translates the R.layout id into a
 * private code from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root's tag to
 * equal that layout's layout/<name>_0 string before constructing the Impl class. getLayoutId goes
 * the other way, from such a tag back to the R.layout id, and convertBrIdToString turns a BR
 * number into its variable name. collectDependencies returns one further mapper, the base adapters
 * library's.
 */
package com.valtavia.charge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtavia.charge.databinding.ActivityEditAddressBindingImpl;
import com.valtavia.charge.databinding.ActivityLoginBindingImpl;
import com.valtavia.charge.databinding.ActivityWalletBindingImpl;
import com.valtavia.charge.databinding.FragmentOrderBindingImpl;
import com.valtavia.charge.databinding.WhiteToolbarDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their binding classes, checking the root tag that each
 * processed layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is how
   * getDataBinder recognises a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYEDITADDRESS = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYWALLET = 3;

  private static final int LAYOUT_FRAGMENTORDER = 4;

  private static final int LAYOUT_WHITETOOLBARDATA = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtavia.charge.R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtavia.charge.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtavia.charge.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtavia.charge.R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtavia.charge.R.layout.white_toolbar_data, LAYOUT_WHITETOOLBARDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.activity_login gives 2 and leads to the LAYOUT_ACTIVITYLOGIN case; a layout id
    // not put into the lookup gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is rejected outright; a non-null but different tag reaches the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITADDRESS: {
          // The match is exact: any other string, including the tag of a different layout, throws
          // below.
          if ("layout/activity_edit_address_0".equals(tag)) {
            return new ActivityEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_WHITETOOLBARDATA: {
          if ("layout/white_toolbar_data_0".equals(tag)) {
            return new WhiteToolbarDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for white_toolbar_data is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for an unknown layout id; there is no default case, but each of the five codes
    // put into the lookup has its own case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a <merge> root, so there is nothing to bind from several views.
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a known layout this overload constructs nothing: after checking that views[0] has a
    // tag it returns null, as for an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; e.g. layout/activity_wallet_0 gives
    // R.layout.activity_wallet.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key: 1 gives viewModel, 3 gives null. The keys
    // must match the numbers in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on first access, so each map is built only when its
   * lookup method first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_edit_address_0", com.valtavia.charge.R.layout.activity_edit_address);
      sKeys.put("layout/activity_login_0", com.valtavia.charge.R.layout.activity_login);
      sKeys.put("layout/activity_wallet_0", com.valtavia.charge.R.layout.activity_wallet);
      sKeys.put("layout/fragment_order_0", com.valtavia.charge.R.layout.fragment_order);
      sKeys.put("layout/white_toolbar_data_0", com.valtavia.charge.R.layout.white_toolbar_data);
    }
  }
}
