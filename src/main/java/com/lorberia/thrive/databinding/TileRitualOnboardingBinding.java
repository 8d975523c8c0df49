/*
 * Binds the tile_ritual_onboarding layout to typed fields: inflate builds the view tree, and bind
 * collects the seven children it needs, by id, from under the root. Lookups run in declaration
 * order and stop at the first null, whose id becomes the message of a NullPointerException, so a
 * partial binding is never returned. rlRoutineSetup is not found by id; it is the root itself,
 * which makes it the same object getRoot returns. The single-argument inflate leaves the view
 * unattached, and the three-argument one can attach it to a parent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CheckView;

public final class TileRitualOnboardingBinding implements ViewBinding {
  /**
   * Never null once built; bind stores the root here and again as rlRoutineSetup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final CardView cvRoutine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRoutine;

  @NonNull
  public final LinearLayout llRoutineSetupMain;

  @NonNull
  public final ConstraintLayout rlRoutineSetup;

  @NonNull
  public final TextView tvRitualProgress;

  @NonNull
  public final TextView tvRitualSetupTitle;

  private TileRitualOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull CardView cvRoutine, @NonNull ImageView ivArrow,
      @NonNull ImageView ivRoutine, @NonNull LinearLayout llRoutineSetupMain,
      @NonNull ConstraintLayout rlRoutineSetup, @NonNull TextView tvRitualProgress,
      @NonNull TextView tvRitualSetupTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.cvRoutine = cvRoutine;
    this.ivArrow = ivArrow;
    this.ivRoutine = ivRoutine;
    this.llRoutineSetupMain = llRoutineSetupMain;
    this.rlRoutineSetup = rlRoutineSetup;
    this.tvRitualProgress = tvRitualProgress;
    this.tvRitualSetupTitle = tvRitualSetupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileRitualOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the returned root carries no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileRitualOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the result is the layout's own root; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.tile_ritual_onboarding, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileRitualOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      // check_view is looked up first, so when several views are missing, the message names this
      // one whenever it is among them.
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.cv_routine;
      CardView cvRoutine = ViewBindings.findChildViewById(rootView, id);
      if (cvRoutine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_routine;
      ImageView ivRoutine = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutine == null) {
        break missingId;
      }

      id = R.id.ll_routine_setup_main;
      LinearLayout llRoutineSetupMain = ViewBindings.findChildViewById(rootView, id);
      if (llRoutineSetupMain == null) {
        break missingId;
      }

      // Taken from the root without a search; if the root is not a ConstraintLayout, this cast
      // throws before tv_ritual_progress is checked.
      ConstraintLayout rlRoutineSetup = (ConstraintLayout) rootView;

      id = R.id.tv_ritual_progress;
      TextView tvRitualProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRitualProgress == null) {
        break missingId;
      }

      id = R.id.tv_ritual_setup_title;
      TextView tvRitualSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRitualSetupTitle == null) {
        break missingId;
      }

      return new TileRitualOnboardingBinding((ConstraintLayout) rootView, checkView, cvRoutine,
          ivArrow, ivRoutine, llRoutineSetupMain, rlRoutineSetup, tvRitualProgress,
          tvRitualSetupTitle);
    }
    // Only reached through break missingId, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
