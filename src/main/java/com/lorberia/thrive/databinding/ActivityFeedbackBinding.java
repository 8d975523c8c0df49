/*
 * Links the activity_feedback layout to five typed view fields and its root. inflate turns the
 * layout into views and passes its root to bind; bind also accepts a root inflated elsewhere.
 * Lookups run from btn_cancel to relative_layout. The first absent id ends bind with an exception
 * that names it, so a partly filled binding is never returned.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Holds the views of activity_feedback: the close button, the container the question page is
 * added to, the submit button and the progress bar.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * The layout must declare btn_start as a RoundedIconButton, or assigning the lookup result
   * throws ClassCastException.
   */
  @NonNull
  public final RoundedIconButton btnStart;

  /**
   * Found under the plain id container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private, so instances come only from bind once all five lookups have succeeded.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull RoundedIconButton btnStart, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.container = container;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. Adding it to the parent afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. If relative_layout alone is
    // missing, id is R.id.relative_layout when the block is left.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start;
      RoundedIconButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnCancel, btnStart,
          container, progressBar, relativeLayout);
    }
    // The full resource name, such as "com.lorberia.thrive:id/relative_layout", goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
