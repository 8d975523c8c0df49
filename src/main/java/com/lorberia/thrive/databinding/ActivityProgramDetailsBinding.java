/*
 * Holds typed references to the views of the program details layout, so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * finds each required child by id, casts the root to a NestedScrollView and builds the holder.
 * Callers that already own an inflated view call bind directly. An instance keeps no state beyond
 * its final view references, all set once in the constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
@SuppressWarnings("unused")
public final class ActivityProgramDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not a child found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  private ActivityProgramDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedIconButton btnNext, @NonNull ImageView ivImage,
      @NonNull CustomProgressBar progressBar, @NonNull TextView tvCourseDuration,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvDescription, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivImage = ivImage;
    this.progressBar = progressBar;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root is returned on its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params, and attaching is then
    // done by hand with addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call. id still holds the
    // id that failed, so the message below names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView tvCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, for example when
      // bind is handed a view from a different layout.
      return new ActivityProgramDetailsBinding((NestedScrollView) rootView, btnNext, ivImage,
          progressBar, tvCourseDuration, tvCourseTitle, tvDescription, tvHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
