/*
 * Exposes the activity_perform_meditation layout, whose root is a ScrollView, through seventeen
 * typed fields. These cover back and start controls, two LinearLayouts, eight Guidelines, an
 * image, two CustomProgressBars and two text views. inflate builds the tree and hands it to bind,
 * which looks up every child in order and either builds the holder or throws with the resource
 * name of the first id it could not find. Instances are made only by bind and hold the same views
 * for as long as they live.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ActivityPerformMeditationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RoundedIconButton btnStart;

  /**
   * All eight Guideline fields are required like any other child, so removing a guideline from the
   * layout makes bind throw even though a Guideline is never drawn.
   */
  @NonNull
  public final Guideline guidelineLeftToImage;

  @NonNull
  public final Guideline guidelineParentBottom;

  @NonNull
  public final Guideline guidelineParentLeft;

  @NonNull
  public final Guideline guidelineParentRight;

  @NonNull
  public final Guideline guidelineParentTop;

  @NonNull
  public final Guideline guidelineRightToImage;

  @NonNull
  public final Guideline guidelineTopToImage;

  @NonNull
  public final Guideline guidelineTopToTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBtnBack;

  @NonNull
  public final LinearLayout llBtnStart;

  /**
   * pbSessionProgress and pbView are both CustomProgressBar and differ only by id. If their ids
   * were swapped in the layout, each field would drive the other bar, and no error would be
   * raised.
   */
  @NonNull
  public final CustomProgressBar pbSessionProgress;

  @NonNull
  public final CustomProgressBar pbView;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvHeader;

  private ActivityPerformMeditationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBack, @NonNull RoundedIconButton btnStart,
      @NonNull Guideline guidelineLeftToImage, @NonNull Guideline guidelineParentBottom,
      @NonNull Guideline guidelineParentLeft, @NonNull Guideline guidelineParentRight,
      @NonNull Guideline guidelineParentTop, @NonNull Guideline guidelineRightToImage,
      @NonNull Guideline guidelineTopToImage, @NonNull Guideline guidelineTopToTitle,
      @NonNull ImageView ivImage, @NonNull LinearLayout llBtnBack, @NonNull LinearLayout llBtnStart,
      @NonNull CustomProgressBar pbSessionProgress, @NonNull CustomProgressBar pbView,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.guidelineLeftToImage = guidelineLeftToImage;
    this.guidelineParentBottom = guidelineParentBottom;
    this.guidelineParentLeft = guidelineParentLeft;
    this.guidelineParentRight = guidelineParentRight;
    this.guidelineParentTop = guidelineParentTop;
    this.guidelineRightToImage = guidelineRightToImage;
    this.guidelineTopToImage = guidelineTopToImage;
    this.guidelineTopToTitle = guidelineTopToTitle;
    this.ivImage = ivImage;
    this.llBtnBack = llBtnBack;
    this.llBtnStart = llBtnStart;
    this.pbSessionProgress = pbSessionProgress;
    this.pbView = pbView;
    this.tvCourseTitle = tvCourseTitle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the ScrollView root gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the ScrollView rather than
    // parent, which bind needs for its cast. parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_perform_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformMeditationBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of the lookup that failed.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error path.
    // id always holds the last id tried, which on a break is the missing one.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_start;
      RoundedIconButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The guideline ids are looked up in alphabetical order from left_to_image to top_to_title.
      // When several are missing, the reported one is the first in that order; for example,
      // guideline_parent_left is reported before guideline_parent_top.
      id = R.id.guideline_left_to_image;
      Guideline guidelineLeftToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftToImage == null) {
        break missingId;
      }

      id = R.id.guideline_parent_bottom;
      Guideline guidelineParentBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentBottom == null) {
        break missingId;
      }

      id = R.id.guideline_parent_left;
      Guideline guidelineParentLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentLeft == null) {
        break missingId;
      }

      id = R.id.guideline_parent_right;
      Guideline guidelineParentRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentRight == null) {
        break missingId;
      }

      id = R.id.guideline_parent_top;
      Guideline guidelineParentTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentTop == null) {
        break missingId;
      }

      id = R.id.guideline_right_to_image;
      Guideline guidelineRightToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightToImage == null) {
        break missingId;
      }

      id = R.id.guideline_top_to_image;
      Guideline guidelineTopToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopToImage == null) {
        break missingId;
      }

      id = R.id.guideline_top_to_title;
      Guideline guidelineTopToTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopToTitle == null) {
        break missingId;
      }

      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of breaking to the missing-view message. The same holds for
      // every typed lookup here.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_back;
      LinearLayout llBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_btn_start;
      LinearLayout llBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (llBtnStart == null) {
        break missingId;
      }

      id = R.id.pb_session_progress;
      CustomProgressBar pbSessionProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbSessionProgress == null) {
        break missingId;
      }

      id = R.id.pb_view;
      CustomProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. A root that is not a ScrollView
      // throws ClassCastException at this cast.
      return new ActivityPerformMeditationBinding((ScrollView) rootView, btnBack, btnStart,
          guidelineLeftToImage, guidelineParentBottom, guidelineParentLeft, guidelineParentRight,
          guidelineParentTop, guidelineRightToImage, guidelineTopToImage, guidelineTopToTitle,
          ivImage, llBtnBack, llBtnStart, pbSessionProgress, pbView, tvCourseTitle, tvHeader);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the entry, such as id/pb_view when only pb_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
