/*
 * Binds the sign-in layout, a ConstraintLayout with three guidelines, a guest sign-in button
 * inside a button row, a landing image, a progress bar and three text views. inflate builds the
 * tree and calls bind, which resolves ten children by id and takes rlContainer from the root
 * itself. A missing child stops binding with a NullPointerException naming the first absent id, so
 * a holder never has null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedTextIconButton;

/**
 * Only bind creates instances, through the private constructor.
 */
@SuppressWarnings("unused")
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helper views that draw nothing. Holding references lets
   * callers move the positions they mark, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final RoundedTextIconButton btnSignInGuest;

  @NonNull
  public final ImageView ivLandingPage;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final CustomProgressBar pbSignIn;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * The root itself, not a separate child; getRoot and rlContainer return the same object.
   */
  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView tvMemberSignIn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTnc;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull RoundedTextIconButton btnSignInGuest,
      @NonNull ImageView ivLandingPage, @NonNull Guideline leftGuideline,
      @NonNull LinearLayout llButton, @NonNull CustomProgressBar pbSignIn,
      @NonNull Guideline rightGuideline, @NonNull ConstraintLayout rlContainer,
      @NonNull TextView tvMemberSignIn, @NonNull TextView tvTitle, @NonNull TextView tvTnc) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnSignInGuest = btnSignInGuest;
    this.ivLandingPage = ivLandingPage;
    this.leftGuideline = leftGuideline;
    this.llButton = llButton;
    this.pbSignIn = pbSignIn;
    this.rightGuideline = rightGuideline;
    this.rlContainer = rlContainer;
    this.tvMemberSignIn = tvMemberSignIn;
    this.tvTitle = tvTitle;
    this.tvTnc = tvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent afterwards, so parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Lookups go in the order below. If tv_title and tv_tnc are both absent, id stops at
    // R.id.tv_title and only that name appears in the message.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_guest;
      RoundedTextIconButton btnSignInGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGuest == null) {
        break missingId;
      }

      id = R.id.iv_landing_page;
      ImageView ivLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPage == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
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

      // The root is cast with no lookup. A root of another type throws ClassCastException here,
      // after the first seven lookups have passed.
      ConstraintLayout rlContainer = (ConstraintLayout) rootView;

      id = R.id.tv_member_sign_in;
      TextView tvMemberSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSignIn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as rlContainer.
      return new ActivitySignInBinding((ConstraintLayout) rootView, bottomGuideline,
          btnSignInGuest, ivLandingPage, leftGuideline, llButton, pbSignIn, rightGuideline,
          rlContainer, tvMemberSignIn, tvTitle, tvTnc);
    }
    // Reached only through a break. The id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
