/*
 * Binds the activity_perform_habit layout, a ConstraintLayout root, to sixteen typed child
 * references. These cover back and start controls, two LinearLayouts, an image, a nested scroll
 * area, two CustomProgressBars, a task RecyclerView, six text views and a plain View. inflate
 * creates the tree and delegates to bind, which resolves each child in the constructor's argument
 * order and constructs the holder only when every lookup succeeds. The fields are final and set
 * once in the private constructor, so they keep pointing at the views of the tree bound when the
 * holder was created.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ActivityPerformHabitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack and llBtnBack are resolved by separate ids, so removing either id from the layout
   * makes bind throw even if the other one remains.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RoundedIconButton btnStart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBtnBack;

  @NonNull
  public final LinearLayout llBtnStart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * pbTasks and progressBar share the CustomProgressBar type but have distinct ids; the field
   * name, not the type, decides which bar a caller updates.
   */
  @NonNull
  public final CustomProgressBar pbTasks;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionSub;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHeader;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, but bind still requires
   * its id to be present.
   */
  @NonNull
  public final View viewFillScroll;

  private ActivityPerformHabitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RoundedIconButton btnStart, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBtnBack, @NonNull LinearLayout llBtnStart,
      @NonNull NestedScrollView nestedScrollView, @NonNull CustomProgressBar pbTasks,
      @NonNull CustomProgressBar progressBar, @NonNull RecyclerView rvTasks,
      @NonNull TextView tvCourseDuration, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionSub,
      @NonNull TextView tvHeader, @NonNull TextView tvSubHeader, @NonNull View viewFillScroll) {
    // The assignments only store references and configure no view, so any listeners or text are
    // left to the caller.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.ivImage = ivImage;
    this.llBtnBack = llBtnBack;
    this.llBtnStart = llBtnStart;
    this.nestedScrollView = nestedScrollView;
    this.pbTasks = pbTasks;
    this.progressBar = progressBar;
    this.rvTasks = rvTasks;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionSub = tvDescriptionSub;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
    this.viewFillScroll = viewFillScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformHabitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ConstraintLayout itself rather than
    // parent. parent.addView then attaches it, and throws NullPointerException if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.activity_perform_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformHabitBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of the lookup that failed.
    int id;
    // The sixteen lookups run in the constructor's argument order. The first null breaks out of
    // the labelled block with id naming that view, and the remaining lookups are skipped. For
    // example, if btn_back and btn_start exist but iv_image does not, id is R.id.iv_image at the
    // break.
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb_tasks;
      CustomProgressBar pbTasks = ViewBindings.findChildViewById(rootView, id);
      if (pbTasks == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      // findChildViewById infers its result type from the assignment. If a layout element with
      // this id is not a RecyclerView, the code fails here with ClassCastException rather than
      // returning null.
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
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

      id = R.id.tv_description_sub;
      TextView tvDescriptionSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSub == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_sub_header;
      TextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.view_fill_scroll;
      View viewFillScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewFillScroll == null) {
        break missingId;
      }

      // Reached only when all sixteen references are non-null. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityPerformHabitBinding((ConstraintLayout) rootView, btnBack, btnStart,
          ivImage, llBtnBack, llBtnStart, nestedScrollView, pbTasks, progressBar, rvTasks,
          tvCourseDuration, tvCourseTitle, tvDescription, tvDescriptionSub, tvHeader, tvSubHeader,
          viewFillScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
