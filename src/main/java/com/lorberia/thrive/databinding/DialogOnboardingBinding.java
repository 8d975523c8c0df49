/*
 * Turns the dialog_onboarding layout into a binding whose fields give typed access to its
 * ConstraintLayout root, a card, a mascot image, a subtitle TextView and a TypeWriterTextView
 * title. The inflate overloads create the tree and delegate to bind. bind walks the ids in field
 * order, takes the root itself as onboardingRoot, and constructs the binding only after every
 * lookup returns a view. The first lookup that returns null jumps out of the labelled block to the
 * shared throw.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.TypeWriterTextView;

public final class DialogOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvOnboarding;

  @NonNull
  public final ImageView ivMascot;

  /**
   * Not a separate child: bind stores the root here, so this is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout onboardingRoot;

  @NonNull
  public final TextView tvOnboardingSubtitle;

  @NonNull
  public final TypeWriterTextView tvOnboardingTitle;

  private DialogOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvOnboarding, @NonNull ImageView ivMascot,
      @NonNull ConstraintLayout onboardingRoot, @NonNull TextView tvOnboardingSubtitle,
      @NonNull TypeWriterTextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.cvOnboarding = cvOnboarding;
    this.ivMascot = ivMascot;
    this.onboardingRoot = onboardingRoot;
    this.tvOnboardingSubtitle = tvOnboardingSubtitle;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached, for callers that add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value the layout root; parent still informs
    // the layout params when one is given.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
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

      ConstraintLayout onboardingRoot = (ConstraintLayout) rootView;

      // The subtitle is looked up before the title; swapping these steps would change which id is
      // reported when both are absent.
      id = R.id.tv_onboarding_subtitle;
      TextView tvOnboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_title;
      TypeWriterTextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      return new DialogOnboardingBinding((ConstraintLayout) rootView, cvOnboarding, ivMascot,
          onboardingRoot, tvOnboardingSubtitle, tvOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
