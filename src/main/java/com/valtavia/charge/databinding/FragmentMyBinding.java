/*
 * Gives typed access to the fragment_my views: a LinearLayout root under which bind must find
 * twelve LinearLayouts, a SmartRefreshLayout, a ShapeImageView and three TextViews. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and pass it to bind.
 * bind walks the seventeen ids in alphabetical order, stops at the first lookup that returns null
 * and throws with that id's resource name; otherwise it hands all seventeen views to the private
 * constructor, so a returned binding never holds a null field.
 */
package com.valtavia.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.charge.R;
import com.valtavia.charge.widget.ShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_my; bind checks that every view below is in the layout.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve LinearLayout fields from llAbout to llWelfare differ only by id; nothing here sets
   * listeners or contents on them.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llOrader;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWelfare;

  /**
   * R.id.refreshLayout is one int shared by every layout in this module that uses that id name, so
   * the lookup stays correct only because it is scoped to this root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * ShapeImageView comes from this app's widget package; bind only checks that a view with this id
   * exists and can be cast to that type.
   */
  @NonNull
  public final ShapeImageView shapeImageView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order matches the alphabetical lookup order in bind; with twelve same-typed
   * LinearLayouts in a row, a misordered argument still compiles and stores a view in the wrong
   * field.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llInvitation,
      @NonNull LinearLayout llJoin, @NonNull LinearLayout llOrader, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llWallet, @NonNull LinearLayout llWelfare,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeImageView shapeImageView,
      @NonNull TextView tvAddress, @NonNull TextView tvInvitationCode,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llAddress = llAddress;
    this.llCharge = llCharge;
    this.llCollection = llCollection;
    this.llInvitation = llInvitation;
    this.llJoin = llJoin;
    this.llOrader = llOrader;
    this.llPrivacy = llPrivacy;
    this.llProtocol = llProtocol;
    this.llSetting = llSetting;
    this.llWallet = llWallet;
    this.llWelfare = llWelfare;
    this.refreshLayout = refreshLayout;
    this.shapeImageView = shapeImageView;
    this.tvAddress = tvAddress;
    this.tvInvitationCode = tvInvitationCode;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; attachToParent needs a parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // The root becomes parent's last child, with the layout params inflate generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Alphabetical walk: for example, if llJoin and tvUserName are both missing, the exception
      // names llJoin, and tvUserName is reported only once llJoin exists.
      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llCharge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llInvitation;
      LinearLayout llInvitation = ViewBindings.findChildViewById(rootView, id);
      if (llInvitation == null) {
        break missingId;
      }

      id = R.id.llJoin;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.llOrader;
      LinearLayout llOrader = ViewBindings.findChildViewById(rootView, id);
      if (llOrader == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.llWelfare;
      LinearLayout llWelfare = ViewBindings.findChildViewById(rootView, id);
      if (llWelfare == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shapeImageView;
      // The assignment casts to ShapeImageView, so a plain ImageView with this id throws
      // ClassCastException instead of the missing-view exception.
      ShapeImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvInvitationCode;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached after seventeen non-null lookups; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, llAbout, llAddress, llCharge,
          llCollection, llInvitation, llJoin, llOrader, llPrivacy, llProtocol, llSetting, llWallet,
          llWelfare, refreshLayout, shapeImageView, tvAddress, tvInvitationCode, tvUserName);
    }
    // id still holds the failed lookup, so the message carries its full resource name, such as
    // com.valtavia.charge:id/llJoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
