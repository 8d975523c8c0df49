/*
 * Gives typed access to the views in R.layout.referral_bottomsheet: a ConstraintLayout root with
 * two ImageViews and three TextViews. inflate builds the tree and delegates to bind. bind looks up
 * the five children in a fixed order. It either throws, naming the first one absent, or returns a
 * holder with final fields.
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

public final class ReferralBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReferralShareIcon;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareHeader;

  @NonNull
  public final TextView tvShareInfo;

  /**
   * Called only from bind, after all five children were found.
   */
  private ReferralBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReferralShareIcon, @NonNull ImageView ivShareIcon,
      @NonNull TextView tvShare, @NonNull TextView tvShareHeader, @NonNull TextView tvShareInfo) {
    this.rootView = rootView;
    this.ivReferralShareIcon = ivReferralShareIcon;
    this.ivShareIcon = ivShareIcon;
    this.tvShare = tvShare;
    this.tvShareHeader = tvShareHeader;
    this.tvShareInfo = tvShareInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so it returns the new root rather than parent; addView then attaches
   * it when asked, which requires a non-null parent.
   */
  @NonNull
  public static ReferralBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label serves only as a break target. Leaving the block by break skips the return and
    // falls through to the error path below.
    missingId: {
      // If iv_referral_share_icon is present but iv_share_icon is absent, id holds
      // R.id.iv_share_icon when the block exits.
      id = R.id.iv_referral_share_icon;
      ImageView ivReferralShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_icon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_header;
      TextView tvShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHeader == null) {
        break missingId;
      }

      id = R.id.tv_share_info;
      TextView tvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfo == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before any type mismatch of the
      // root.
      return new ReferralBottomsheetBinding((ConstraintLayout) rootView, ivReferralShareIcon,
          ivShareIcon, tvShare, tvShareHeader, tvShareInfo);
    }
    // getResourceName turns the integer id into its entry name so the message can be read; it
    // throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
