/*
 * Binds the activity_setting layout's eight child views: an image, four LinearLayout rows, a
 * switch and two text views. They sit under a LinearLayout root, and getRoot returns that root.
 * bind finds them one at a time in declaration order. It returns a complete holder only if every
 * ID is present; otherwise it throws at the first missing ID. inflate is the usual entry point and
 * ends by calling bind.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for R.layout.activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llUnLog;

  /**
   * A SwitchMaterial, so the layout element with this ID must be that class or a subclass; any
   * other switch type fails the cast in bind.
   */
  @NonNull
  public final SwitchMaterial swOpen;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  /**
   * Four parameters share the LinearLayout type, so swapping llLogout and llUnLog would still
   * compile. The order here must stay in step with bind's call.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llUnLog,
      @NonNull SwitchMaterial swOpen, @NonNull TextView tvNickname, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llHeader = llHeader;
    this.llLogout = llLogout;
    this.llNickName = llNickName;
    this.llUnLog = llUnLog;
    this.swOpen = swOpen;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it, so parent affects only the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that misses breaks to the code after this block, with id left on the failed ID.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The four row lookups below are all typed LinearLayout; an element of another class under
      // one of these IDs throws ClassCastException at assignment.
      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.llUnLog;
      LinearLayout llUnLog = ViewBindings.findChildViewById(rootView, id);
      if (llUnLog == null) {
        break missingId;
      }

      id = R.id.swOpen;
      SwitchMaterial swOpen = ViewBindings.findChildViewById(rootView, id);
      if (swOpen == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root must be a LinearLayout for this cast.
      return new ActivitySettingBinding((LinearLayout) rootView, ivHeader, llHeader, llLogout,
          llNickName, llUnLog, swOpen, tvNickname, tvPhone);
    }
    // Converts the failed ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
