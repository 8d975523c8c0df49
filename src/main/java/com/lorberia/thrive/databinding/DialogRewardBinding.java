/*
 * Binds the reward dialog layout, rooted in a ConstraintLayout, to typed fields for a claim
 * button, a foreground and a background image, a progress bar and a title. The inflate overloads
 * inflate R.layout.dialog_reward and pass the root to bind. bind resolves each child by ID and
 * throws on the first one missing; otherwise it builds the instance through the private
 * constructor. The llRewardContainer field is taken from the root rather than looked up, so it and
 * getRoot return the same view.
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
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnClaim;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  /**
   * Never looked up by ID; bind fills it with the root, so changes made through it, such as to
   * visibility or padding, act on the whole dialog.
   */
  @NonNull
  public final ConstraintLayout llRewardContainer;

  /**
   * Typed as the app's CustomProgressBar, so the view under the progressBar ID must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  private DialogRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnClaim, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageBg, @NonNull ConstraintLayout llRewardContainer,
      @NonNull CustomProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.llRewardContainer = llRewardContainer;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_claim;
      RoundedIconButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      // The reward container is the root view itself
      ConstraintLayout llRewardContainer = (ConstraintLayout) rootView;

      // The root has already been cast to ConstraintLayout above, so a root of another type fails
      // with ClassCastException before progressBar and tv_title are checked.
      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRewardBinding((ConstraintLayout) rootView, btnClaim, ivImage, ivImageBg,
          llRewardContainer, progressBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
