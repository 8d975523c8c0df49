/*
 * Holds typed references to the views of the fragment_subscription_detail layout: a
 * ConstraintLayout root and eleven required children. These are a button, a back image, two
 * guidelines and seven text views. Both inflate overloads inflate the layout and call bind. bind
 * finds each child by id in declaration order and constructs the binding only when every one is
 * present; otherwise it throws with the resource name of the first one missing. The fields are
 * final and set once, so an instance stays tied to the tree it was bound from.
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

import com.google.android.material.button.MaterialButton;
import com.lorberia.thrive.R;

/**
 * A class to represent the binding class for fragment_subscription_detail layout.
 * */
public final class FragmentSubscriptionDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as a ConstraintLayout instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelRenewal;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * Guidelines are invisible helpers that ConstraintLayout positions other children against, but
   * they are still views with ids, so bind requires them like any visible child.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvCancelDescription;

  @NonNull
  public final TextView tvRenewalDate;

  @NonNull
  public final TextView tvRenewalDateLabel;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateLabel;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null
   * before this runs.
   */
  private FragmentSubscriptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelRenewal, @NonNull ImageView ivBackButton,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView tvCancelDescription, @NonNull TextView tvRenewalDate,
      @NonNull TextView tvRenewalDateLabel, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartDateLabel, @NonNull TextView tvType, @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.btnCancelRenewal = btnCancelRenewal;
    this.ivBackButton = ivBackButton;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.tvCancelDescription = tvCancelDescription;
    this.tvRenewalDate = tvRenewalDate;
    this.tvRenewalDateLabel = tvRenewalDateLabel;
    this.tvStartDate = tvStartDate;
    this.tvStartDateLabel = tvStartDateLabel;
    this.tvType = tvType;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot in its own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the inflated root; the parent is passed only so the
    // root can receive layout params from it.
    View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still holding its value, and the block ends in a return,
    // so control reaches the code after it only when a view is missing.
    missingId: {
      id = R.id.btn_cancel_renewal;
      MaterialButton btnCancelRenewal = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so when btn_cancel_renewal and tv_type are both missing,
      // only btn_cancel_renewal is reported.
      if (btnCancelRenewal == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      // Each returned view is cast to the declared type at the assignment, so an element under
      // this id that is not a Guideline fails with ClassCastException rather than the missing-view
      // error.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.tv_cancel_description;
      TextView tvCancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDescription == null) {
        break missingId;
      }

      id = R.id.tv_renewal_date;
      TextView tvRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalDate == null) {
        break missingId;
      }

      id = R.id.tv_renewal_date_label;
      TextView tvRenewalDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_label;
      TextView tvStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentSubscriptionDetailBinding((ConstraintLayout) rootView, btnCancelRenewal,
          ivBackButton, leftGuideline, rightGuideline, tvCancelDescription, tvRenewalDate,
          tvRenewalDateLabel, tvStartDate, tvStartDateLabel, tvType, tvTypeLabel);
    }
    // The name has the form package:id/entry, for example com.lorberia.thrive:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
