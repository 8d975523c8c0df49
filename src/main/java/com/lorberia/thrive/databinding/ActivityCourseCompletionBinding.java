/*
 * Inflates or binds the activity_course_completion layout and keeps typed references to four of
 * its views and the root. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order and stops at the first one that is absent. A binding exists only after every lookup
 * has succeeded, so none of its fields is null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * Holds the views of activity_course_completion: the completion texts, the restart action and its
 * progress bar.
 */
public final class ActivityCourseCompletionBinding implements ViewBinding {
  /**
   * The layout's root must be a ConstraintLayout, because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCourseCompletionDescription;

  @NonNull
  public final TextView tvCourseCompletionTitle;

  @NonNull
  public final TextView tvRestartCourse;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private ActivityCourseCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCourseCompletionDescription,
      @NonNull TextView tvCourseCompletionTitle, @NonNull TextView tvRestartCourse) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCourseCompletionDescription = tvCourseCompletionDescription;
    this.tvCourseCompletionTitle = tvCourseCompletionTitle;
    this.tvRestartCourse = tvRestartCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCompletionBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block. Each failed lookup breaks out with id still holding that view's id; only
    // full success reaches the return inside.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_course_completion_description;
      TextView tvCourseCompletionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCompletionDescription == null) {
        break missingId;
      }

      id = R.id.tv_course_completion_title;
      TextView tvCourseCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCompletionTitle == null) {
        break missingId;
      }

      id = R.id.tv_restart_course;
      TextView tvRestartCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartCourse == null) {
        break missingId;
      }

      return new ActivityCourseCompletionBinding((ConstraintLayout) rootView, progressBar,
          tvCourseCompletionDescription, tvCourseCompletionTitle, tvRestartCourse);
    }
    // getResourceName gives the full name for the message, such as
    // "com.lorberia.thrive:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
