/*
 * Gives typed access to the eight child views of the title_activity_contribution layout, whose
 * root is a FrameLayout. inflate creates the tree and passes its root to bind. bind searches under
 * the root for each required id in turn, and either builds the binding with all eight or throws on
 * the first one that is absent. No field aliases the root, so the root is cast to FrameLayout only
 * when the binding is constructed.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class TitleActivityContributionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llMakePayment;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView makePaymentText;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private TitleActivityContributionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackButton, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llMakePayment, @NonNull LinearLayout llRetry,
      @NonNull TextView makePaymentText, @NonNull RecyclerView rvProductList,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivStatus = ivStatus;
    this.llMakePayment = llMakePayment;
    this.llRetry = llRetry;
    this.makePaymentText = makePaymentText;
    this.rvProductList = rvProductList;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleActivityContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleActivityContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root LayoutParams that suit the
    // parent, yet returns that root rather than the parent.
    View root = inflater.inflate(R.layout.title_activity_contribution, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleActivityContributionBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both iv_back_button and tv_title are missing,
      // the exception names iv_back_button, because its lookup breaks out first.
      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_make_payment;
      LinearLayout llMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (llMakePayment == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.make_payment_text;
      TextView makePaymentText = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentText == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the FrameLayout cast happens here, after
      // the searches, so a root of another type shows up as ClassCastException only once every
      // child has been found.
      return new TitleActivityContributionBinding((FrameLayout) rootView, ivBackButton, ivStatus,
          llMakePayment, llRetry, makePaymentText, rvProductList, tvDescription, tvTitle);
    }
    // The message carries the full resource name of the missing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
