/*
 * Wraps a freshly inflated task row so callers reach its views through final typed fields instead
 * of repeated lookups. Both inflate overloads load the same layout and pass the new root to bind,
 * which resolves every required child by id in one pass; bind also works on a root inflated
 * elsewhere. The holder keeps no state beyond the view references, which are fixed once the
 * private constructor runs.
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

public final class ItemCalendarDailyTasksListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTaskCompletionStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeader;

  private ItemCalendarDailyTasksListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTaskCompletionStatus,
      @NonNull TextView tvDuration, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTaskCompletionStatus = ivTaskCompletionStatus;
    this.tvDuration = tvDuration;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root rather than the parent; a
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_calendar_daily_tasks_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_task_completion_status;
      ImageView ivTaskCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCompletionStatus == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemCalendarDailyTasksListItemBinding((ConstraintLayout) rootView, clContainer,
          ivTaskCompletionStatus, tvDuration, tvHeader);
    }
    // Only a break reaches here, so id holds the first lookup that came back null; with the image
    // present but tv_duration absent, the message names tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
