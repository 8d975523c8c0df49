/*
 * Binds the restart-confirmation dialog layout, rooted in a ConstraintLayout, to typed fields for
 * its title, description, image, two option text views and two guidelines. The inflate overloads
 * inflate R.layout.dialog_restart_confirmation and pass the root to bind. bind looks up the seven
 * children in a fixed order and throws at the first one that is absent; otherwise it builds the
 * instance through the private constructor, so an instance never holds a null field.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class DialogRestartConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView dialogImg;

  /**
   * Guidelines are resolved by ID like the visible views, so bind throws if the layout's left
   * guideline lacks the left_guideline ID.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView leftOption;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView rightOption;

  @NonNull
  public final TextView titleTv;

  private DialogRestartConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull ImageView dialogImg,
      @NonNull Guideline leftGuideline, @NonNull TextView leftOption,
      @NonNull Guideline rightGuideline, @NonNull TextView rightOption,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.dialogImg = dialogImg;
    this.leftGuideline = leftGuideline;
    this.leftOption = leftOption;
    this.rightGuideline = rightGuideline;
    this.rightOption = rightOption;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped; the three-argument overload keeps them when a parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_restart_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartConfirmationBinding bind(@NonNull View rootView) {
    // The lookup order decides which ID is reported when several children are missing: only the
    // first one reached in this sequence is named.
    int id;
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.left_option;
      TextView leftOption = ViewBindings.findChildViewById(rootView, id);
      if (leftOption == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.right_option;
      TextView rightOption = ViewBindings.findChildViewById(rootView, id);
      if (rightOption == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout and runs only after all
      // seven lookups succeed, so a wrong root type surfaces as ClassCastException rather than the
      // missing-view error.
      return new DialogRestartConfirmationBinding((ConstraintLayout) rootView, descriptionTv,
          dialogImg, leftGuideline, leftOption, rightGuideline, rightOption, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
