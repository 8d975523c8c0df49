/*
 * Wraps the rating feedback layout, whose root is a RelativeLayout. It exposes a cancel image, a
 * submit button and its container, a feedback text field, a mascot image, a progress bar, a scroll
 * view and a label. inflate builds the view tree and delegates to bind, which looks up all eight
 * children by id in declaration order. The holder is constructed only once every child is found.
 * References never change after construction, so a holder stays tied to the one view tree it was
 * bound to.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * The private constructor makes bind the single way to obtain an instance.
 */
@SuppressWarnings("unused")
public final class ActivityRatingFeedbackBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RoundedIconButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivRatingMascot;

  @NonNull
  public final LinearLayout llBtnSubmit;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvLabel;

  private ActivityRatingFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull RoundedIconButton btnSubmit,
      @NonNull EditText etFeedback, @NonNull ImageView ivRatingMascot,
      @NonNull LinearLayout llBtnSubmit, @NonNull CustomProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.ivRatingMascot = ivRatingMascot;
    this.llBtnSubmit = llBtnSubmit;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned root the
    // inflated layout itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rating_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Lookups run in the order below, so when several views are absent the exception names the
    // earliest one, with btn_cancel checked before btn_submit, and so on.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundedIconButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_rating_mascot;
      ImageView ivRatingMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingMascot == null) {
        break missingId;
      }

      id = R.id.ll_btn_submit;
      LinearLayout llBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException before a holder is built.
      return new ActivityRatingFeedbackBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          etFeedback, ivRatingMascot, llBtnSubmit, progressBar, scrollView, tvLabel);
    }
    // id holds the last id assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
