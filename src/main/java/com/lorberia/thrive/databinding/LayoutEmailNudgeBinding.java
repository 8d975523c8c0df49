/*
 * Gives typed access to the views in R.layout.layout_email_nudge: a ConstraintLayout root with two
 * ImageViews and two TextViews. inflate builds the view tree and delegates to bind. bind checks
 * the four children in order and throws on the first one absent. The root is exposed twice,
 * through getRoot and through emailNudgeLayout, and both refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class LayoutEmailNudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout emailNudgeLayout;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSignUpNow;

  private LayoutEmailNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emailNudgeLayout, @NonNull ImageView ivCross,
      @NonNull ImageView ivMascot, @NonNull TextView tvContent, @NonNull TextView tvSignUpNow) {
    this.rootView = rootView;
    this.emailNudgeLayout = emailNudgeLayout;
    this.ivCross = ivCross;
    this.ivMascot = ivMascot;
    this.tvContent = tvContent;
    this.tvSignUpNow = tvSignUpNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; attaching
    // is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_email_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailNudgeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root, not searched for, so it can never be the missing view. The cast
      // throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout emailNudgeLayout = (ConstraintLayout) rootView;

      // Each lookup records its id before searching, so a failure reports the right view.
      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_mascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_now;
      TextView tvSignUpNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpNow == null) {
        break missingId;
      }

      // This cast repeats the earlier one and cannot fail here, because the first one already
      // passed.
      return new LayoutEmailNudgeBinding((ConstraintLayout) rootView, emailNudgeLayout, ivCross,
          ivMascot, tvContent, tvSignUpNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
