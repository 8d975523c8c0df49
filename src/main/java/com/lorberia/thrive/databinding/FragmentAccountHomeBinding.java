/*
 * Binds the account home screen layout to typed view references so callers can reach its widgets
 * without looking each one up. Callers either inflate the fragment_account_home layout, which then
 * runs bind on the new root, or pass an existing root straight to bind. bind looks up each
 * required child by id in a fixed order. It fails on the first one that is absent and names it in
 * the exception. Only when all are found does the private constructor store them in final fields,
 * tying the object to that one view tree.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentAccountHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child found under its layout id during bind; none is ever null,
   * because bind throws before construction if any lookup comes back empty.
   */
  @NonNull
  public final RoundedIconButton btnSignInGoogle;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final CustomProgressBar centerProgressBar;

  @NonNull
  public final ConstraintLayout clPlusMemberContainer;

  @NonNull
  public final MaterialCardView cvSubscribe;

  @NonNull
  public final SwitchMaterial darkModeSwitch;

  /**
   * The layout must supply a LinearLayout or subclass under iv_account_details_btn, because bind
   * assigns the found view to this type and any other class throws ClassCastException; the same
   * holds for the other LinearLayout fields named iv.
   */
  @NonNull
  public final LinearLayout ivAccountDetailsBtn;

  @NonNull
  public final ImageView ivAccountMindfulness;

  @NonNull
  public final LinearLayout ivAccountPpBtn;

  @NonNull
  public final LinearLayout ivAccountTncBtn;

  @NonNull
  public final LinearLayout ivStartOverBtn;

  /**
   * A Guideline is a View in the tree, so bind looks it up and requires it exactly as it does the
   * visible widgets.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final LinearLayout llSignInContainer;

  @NonNull
  public final LinearLayout llSubscriptionDetail;

  @NonNull
  public final CustomProgressBar pbSignIn;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView rvOtherAtomApps;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOtherAppsTitle;

  @NonNull
  public final TextView tvSubscribeDes;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null; the constructor just stores them.
   */
  private FragmentAccountHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnSignInGoogle, @NonNull MaterialButton btnUpgrade,
      @NonNull CustomProgressBar centerProgressBar,
      @NonNull ConstraintLayout clPlusMemberContainer, @NonNull MaterialCardView cvSubscribe,
      @NonNull SwitchMaterial darkModeSwitch, @NonNull LinearLayout ivAccountDetailsBtn,
      @NonNull ImageView ivAccountMindfulness, @NonNull LinearLayout ivAccountPpBtn,
      @NonNull LinearLayout ivAccountTncBtn, @NonNull LinearLayout ivStartOverBtn,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout llMainContainer,
      @NonNull LinearLayout llMenuContainer, @NonNull LinearLayout llSignInContainer,
      @NonNull LinearLayout llSubscriptionDetail, @NonNull CustomProgressBar pbSignIn,
      @NonNull Guideline rightGuideline, @NonNull RecyclerView rvOtherAtomApps,
      @NonNull TextView tvDescription, @NonNull TextView tvOtherAppsTitle,
      @NonNull TextView tvSubscribeDes, @NonNull TextView tvSubscribeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignInGoogle = btnSignInGoogle;
    this.btnUpgrade = btnUpgrade;
    this.centerProgressBar = centerProgressBar;
    this.clPlusMemberContainer = clPlusMemberContainer;
    this.cvSubscribe = cvSubscribe;
    this.darkModeSwitch = darkModeSwitch;
    this.ivAccountDetailsBtn = ivAccountDetailsBtn;
    this.ivAccountMindfulness = ivAccountMindfulness;
    this.ivAccountPpBtn = ivAccountPpBtn;
    this.ivAccountTncBtn = ivAccountTncBtn;
    this.ivStartOverBtn = ivStartOverBtn;
    this.leftGuideline = leftGuideline;
    this.llMainContainer = llMainContainer;
    this.llMenuContainer = llMenuContainer;
    this.llSignInContainer = llSignInContainer;
    this.llSubscriptionDetail = llSubscriptionDetail;
    this.pbSignIn = pbSignIn;
    this.rightGuideline = rightGuideline;
    this.rvOtherAtomApps = rvOtherAtomApps;
    this.tvDescription = tvDescription;
    this.tvOtherAppsTitle = tvOtherAppsTitle;
    this.tvSubscribeDes = tvSubscribeDes;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller decides where it goes.
   */
  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the view unattached, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_account_home, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds every id below, whether it was inflated here or
   * elsewhere; ViewBindings.findChildViewById searches below rootView, not rootView itself.
   */
  @NonNull
  public static FragmentAccountHomeBinding bind(@NonNull View rootView) {
    // Left holding the last id tried when a break leaves the block, so the code after the block
    // can name the missing view.
    int id;
    // The labelled block is a single failure exit: each failed lookup breaks to the shared throw,
    // and success returns from inside, so the throw runs only for a missing view.
    missingId: {
      id = R.id.btn_sign_in_google;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException here instead of being skipped.
      RoundedIconButton btnSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGoogle == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.centerProgressBar;
      CustomProgressBar centerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (centerProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_plus_member_container;
      ConstraintLayout clPlusMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPlusMemberContainer == null) {
        break missingId;
      }

      id = R.id.cv_subscribe;
      MaterialCardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      SwitchMaterial darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_account_details_btn;
      LinearLayout ivAccountDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountDetailsBtn == null) {
        break missingId;
      }

      id = R.id.iv_account_mindfulness;
      ImageView ivAccountMindfulness = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountMindfulness == null) {
        break missingId;
      }

      id = R.id.iv_account_pp_btn;
      LinearLayout ivAccountPpBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountPpBtn == null) {
        break missingId;
      }

      id = R.id.iv_account_tnc_btn;
      LinearLayout ivAccountTncBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountTncBtn == null) {
        break missingId;
      }

      id = R.id.iv_start_over_btn;
      LinearLayout ivStartOverBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOverBtn == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.ll_menu_container;
      LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMenuContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_container;
      LinearLayout llSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignInContainer == null) {
        break missingId;
      }

      id = R.id.ll_subscription_detail;
      LinearLayout llSubscriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionDetail == null) {
        break missingId;
      }

      id = R.id.pb_sign_in;
      CustomProgressBar pbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (pbSignIn == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rv_other_atom_apps;
      RecyclerView rvOtherAtomApps = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherAtomApps == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_other_apps_title;
      TextView tvOtherAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAppsTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_des;
      TextView tvSubscribeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDes == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView tvSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast assumes a ConstraintLayout root,
      // matching getRoot's type.
      return new FragmentAccountHomeBinding((ConstraintLayout) rootView, btnSignInGoogle,
          btnUpgrade, centerProgressBar, clPlusMemberContainer, cvSubscribe, darkModeSwitch,
          ivAccountDetailsBtn, ivAccountMindfulness, ivAccountPpBtn, ivAccountTncBtn,
          ivStartOverBtn, leftGuideline, llMainContainer, llMenuContainer, llSignInContainer,
          llSubscriptionDetail, pbSignIn, rightGuideline, rvOtherAtomApps, tvDescription,
          tvOtherAppsTitle, tvSubscribeDes, tvSubscribeTitle, tvTitle);
    }
    // Example: if the layout lacks tv_subscribe_title, every earlier lookup succeeds and the break
    // leaves id at R.id.tv_subscribe_title. getResourceName then turns it into a full name of the
    // form package:id/tv_subscribe_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout out of step with this class therefore fails at bind time with the view's name, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
