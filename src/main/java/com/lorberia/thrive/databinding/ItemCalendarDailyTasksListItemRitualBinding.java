/*
 * Binds the ritual variant of the task row, which adds a launch button, a ritual image, an
 * edit-settings image and a location-duration text to the plain row's views. The inflate overloads
 * only create the root and defer to bind, which checks the seven child ids in a fixed order and
 * stops at the first one absent. Fields are final and filled once by the private constructor, so a
 * holder always matches the root it was built from.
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
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ItemCalendarDailyTasksListItemRitualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnLaunchRoutine;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEditRitualTimeSettings;

  @NonNull
  public final ImageView ivRitual;

  @NonNull
  public final ImageView ivTaskCompletionStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLocationDuration;

  private ItemCalendarDailyTasksListItemRitualBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnLaunchRoutine, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivEditRitualTimeSettings, @NonNull ImageView ivRitual,
      @NonNull ImageView ivTaskCompletionStatus, @NonNull TextView tvDuration,
      @NonNull TextView tvHeader, @NonNull TextView tvLocationDuration) {
    this.rootView = rootView;
    this.btnLaunchRoutine = btnLaunchRoutine;
    this.clContainer = clContainer;
    this.ivEditRitualTimeSettings = ivEditRitualTimeSettings;
    this.ivRitual = ivRitual;
    this.ivTaskCompletionStatus = ivTaskCompletionStatus;
    this.tvDuration = tvDuration;
    this.tvHeader = tvHeader;
    this.tvLocationDuration = tvLocationDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemRitualBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemRitualBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it set layout params while keeping the row root
    // as the return value, which bind needs to cast.
    View root = inflater.inflate(R.layout.item_calendar_daily_tasks_list_item_ritual, parent, false);
    // addView on a null parent would throw, so callers asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDailyTasksListItemRitualBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      // The button is checked before the root is cast, so a layout missing this id reports the
      // missing view even if its root is not a ConstraintLayout.
      id = R.id.btn_launch_routine;
      RoundedIconButton btnLaunchRoutine = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchRoutine == null) {
        break missingId;
      }

      // clContainer is the root itself; a root of another type fails here with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_edit_ritual_time_settings;
      ImageView ivEditRitualTimeSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRitualTimeSettings == null) {
        break missingId;
      }

      id = R.id.iv_ritual;
      ImageView ivRitual = ViewBindings.findChildViewById(rootView, id);
      if (ivRitual == null) {
        break missingId;
      }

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

      id = R.id.tv_location_duration;
      TextView tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView and clContainer passed here are
      // one object.
      return new ItemCalendarDailyTasksListItemRitualBinding((ConstraintLayout) rootView,
          btnLaunchRoutine, clContainer, ivEditRitualTimeSettings, ivRitual, ivTaskCompletionStatus,
          tvDuration, tvHeader, tvLocationDuration);
    }
    // id is the last value set before the break, e.g. with the button and all three images found
    // but tv_duration absent, it names tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
