/*
 * Holds typed references to the views of the tile_milestone layout so callers can reach them
 * without doing their own id lookups. Both inflate overloads build the layout and hand its root to
 * bind. bind finds each required child by id in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first missing id. The root also serves as
 * rlDailyChest, so getRoot and that field return the same ConstraintLayout. A built instance never
 * changes its references.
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
import com.lorberia.thrive.common.ui.view.CustomProgressBar;

public final class TileMilestoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view again as rlDailyChest, so the two fields always
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChest;

  @NonNull
  public final CustomProgressBar progressBarDailyGoal;

  @NonNull
  public final ConstraintLayout rlDailyChest;

  @NonNull
  public final TextView tvChestUnlock;

  @NonNull
  public final TextView tvDailyGoalDescription;

  @NonNull
  public final TextView tvDailyGoalTitle;

  @NonNull
  public final TextView tvDailyProgress;

  private TileMilestoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChest,
      @NonNull CustomProgressBar progressBarDailyGoal, @NonNull ConstraintLayout rlDailyChest,
      @NonNull TextView tvChestUnlock, @NonNull TextView tvDailyGoalDescription,
      @NonNull TextView tvDailyGoalTitle, @NonNull TextView tvDailyProgress) {
    this.rootView = rootView;
    this.ivChest = ivChest;
    this.progressBarDailyGoal = progressBarDailyGoal;
    this.rlDailyChest = rlDailyChest;
    this.tvChestUnlock = tvChestUnlock;
    this.tvDailyGoalDescription = tvDailyGoalDescription;
    this.tvDailyGoalTitle = tvDailyGoalTitle;
    this.tvDailyProgress = tvDailyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no parent LayoutParams, and the view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that match it, but attachToRoot stays
    // false so the call returns the inflated root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.tile_milestone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMilestoneBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_chest;
      ImageView ivChest = ViewBindings.findChildViewById(rootView, id);
      if (ivChest == null) {
        break missingId;
      }

      id = R.id.progress_bar_daily_goal;
      CustomProgressBar progressBarDailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDailyGoal == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes this field, cast before the remaining lookups, so a
      // root of another type fails here with ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout rlDailyChest = (ConstraintLayout) rootView;

      id = R.id.tv_chest_unlock;
      TextView tvChestUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvChestUnlock == null) {
        break missingId;
      }

      id = R.id.tv_daily_goal_description;
      TextView tvDailyGoalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGoalDescription == null) {
        break missingId;
      }

      id = R.id.tv_daily_goal_title;
      TextView tvDailyGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_progress;
      TextView tvDailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyProgress == null) {
        break missingId;
      }

      return new TileMilestoneBinding((ConstraintLayout) rootView, ivChest, progressBarDailyGoal,
          rlDailyChest, tvChestUnlock, tvDailyGoalDescription, tvDailyGoalTitle, tvDailyProgress);
    }
    // Reached only through a break; getResourceName turns the recorded id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
