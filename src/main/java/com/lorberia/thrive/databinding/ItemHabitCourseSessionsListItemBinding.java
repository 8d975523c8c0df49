/*
 * Gives typed access to the views of the item_habit_course_sessions_list_item layout, whose root
 * is a LinearLayout. The root is exposed twice, through getRoot() and as the container field.
 * Three children are found by id: a card, a status image and a number text. bind either fills
 * every field or throws, naming the first view not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class ItemHabitCourseSessionsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView cvIconContainer;

  @NonNull
  public final ImageView ivTaskStatus;

  @NonNull
  public final TextView tvTaskNumber;

  private ItemHabitCourseSessionsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialCardView cvIconContainer,
      @NonNull ImageView ivTaskStatus, @NonNull TextView tvTaskNumber) {
    this.rootView = rootView;
    this.container = container;
    this.cvIconContainer = cvIconContainer;
    this.ivTaskStatus = ivTaskStatus;
    this.tvTaskNumber = tvTaskNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitCourseSessionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitCourseSessionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually means the returned view is the inflated root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_habit_course_sessions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitCourseSessionsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself takes the container role, so it is cast instead of looked up; a root that
      // is not a LinearLayout fails here with ClassCastException before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups go cv_icon_container, iv_task_status, tv_task_number, with id set first each time
      // so a break leaves the id of the missing one.
      id = R.id.cv_icon_container;
      MaterialCardView cvIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvIconContainer == null) {
        break missingId;
      }

      id = R.id.iv_task_status;
      ImageView ivTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_number;
      TextView tvTaskNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNumber == null) {
        break missingId;
      }

      return new ItemHabitCourseSessionsListItemBinding((LinearLayout) rootView, container,
          cvIconContainer, ivTaskStatus, tvTaskNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
