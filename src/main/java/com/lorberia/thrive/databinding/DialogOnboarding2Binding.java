/*
 * Binds the dialog_onboarding2 layout, a ConstraintLayout root with a card, two images and a
 * TypeWriterTextView title, to typed fields. inflate turns the layout into a view tree and passes
 * its root to bind. bind resolves the children by id in field order, reuses the root as
 * onboarding2Root, and builds the binding only once all four lookups succeed. Any missing child
 * stops the search and ends in a NullPointerException naming that child's resource.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.TypeWriterTextView;

public final class DialogOnboarding2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvOnboarding;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final ImageView ivTopArrow;

  /**
   * The root view again under its layout name; it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout onboarding2Root;

  @NonNull
  public final TypeWriterTextView tvOnboardingTitle;

  private DialogOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvOnboarding, @NonNull ImageView ivMascot, @NonNull ImageView ivTopArrow,
      @NonNull ConstraintLayout onboarding2Root,
      @NonNull TypeWriterTextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.cvOnboarding = cvOnboarding;
    this.ivMascot = ivMascot;
    this.ivTopArrow = ivTopArrow;
    this.onboarding2Root = onboarding2Root;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root. The manual addView below keeps attaching
    // optional and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_onboarding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboarding2Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in order, so only the first absent view is reported: if both iv_mascot and
    // tv_onboarding_title are missing, the message names iv_mascot.
    missingId: {
      id = R.id.cv_onboarding;
      CardView cvOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (cvOnboarding == null) {
        break missingId;
      }

      id = R.id.iv_mascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.iv_top_arrow;
      ImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout onboarding2Root = (ConstraintLayout) rootView;

      id = R.id.tv_onboarding_title;
      TypeWriterTextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      return new DialogOnboarding2Binding((ConstraintLayout) rootView, cvOnboarding, ivMascot,
          ivTopArrow, onboarding2Root, tvOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
