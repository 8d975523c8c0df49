/*
 * Binds a ritual reminder setup-complete layout rooted in a ConstraintLayout. It holds a next
 * button, an inner container, star and ritual images, a great-job row with its texts, a progress
 * bar, a header, a location-duration label and a tap hint. Either inflate overload inflates the
 * layout and then calls bind. bind looks up eleven children in a fixed order and reuses the root
 * as one more reference. It either builds the instance or throws a NullPointerException naming the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Twelve public references plus the private root, all assigned once by the constructor and never
 * reassigned.
 */
public final class FragmentContentRitualReminderSetupCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  /**
   * An inner ConstraintLayout found by the cl_container id. It is a distinct view from both
   * rootView and rlRootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivGreatJobStar;

  @NonNull
  public final ImageView ivRitual;

  @NonNull
  public final LinearLayout llGreatJob;

  /**
   * Uses the layout's CustomProgressBar type, so bind fails with ClassCastException if
   * pb_ritual_commit names any other view class.
   */
  @NonNull
  public final CustomProgressBar pbRitualCommit;

  /**
   * The same object as rootView and getRoot(), set from the cast root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout rlRootView;

  @NonNull
  public final TextView tvGreatJob;

  @NonNull
  public final TextView tvGreatJobDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLocationDuration;

  @NonNull
  public final TextView tvTapOnRightSide;

  private FragmentContentRitualReminderSetupCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnNext, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivGreatJobStar, @NonNull ImageView ivRitual,
      @NonNull LinearLayout llGreatJob, @NonNull CustomProgressBar pbRitualCommit,
      @NonNull ConstraintLayout rlRootView, @NonNull TextView tvGreatJob,
      @NonNull TextView tvGreatJobDescription, @NonNull TextView tvHeader,
      @NonNull TextView tvLocationDuration, @NonNull TextView tvTapOnRightSide) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clContainer = clContainer;
    this.ivGreatJobStar = ivGreatJobStar;
    this.ivRitual = ivRitual;
    this.llGreatJob = llGreatJob;
    this.pbRitualCommit = pbRitualCommit;
    this.rlRootView = rlRootView;
    this.tvGreatJob = tvGreatJob;
    this.tvGreatJobDescription = tvGreatJobDescription;
    this.tvHeader = tvHeader;
    this.tvLocationDuration = tvLocationDuration;
    this.tvTapOnRightSide = tvTapOnRightSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentRitualReminderSetupCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and lacks container layout params.
    return FragmentContentRitualReminderSetupCompleteBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentRitualReminderSetupCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so a view is only added to parent through the explicit addView
    // step below.
    View root = inflater.inflate(R.layout.fragment_content_ritual_reminder_setup_complete, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or the call throws.
      parent.addView(root);
    }
    return FragmentContentRitualReminderSetupCompleteBinding.bind(root);
  }

  @NonNull
  public static FragmentContentRitualReminderSetupCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which id is reported when more than one view is absent. Only
    // the first absent one reaches the exception.
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_great_job_star;
      ImageView ivGreatJobStar = ViewBindings.findChildViewById(rootView, id);
      if (ivGreatJobStar == null) {
        break missingId;
      }

      id = R.id.iv_ritual;
      ImageView ivRitual = ViewBindings.findChildViewById(rootView, id);
      if (ivRitual == null) {
        break missingId;
      }

      id = R.id.ll_great_job;
      LinearLayout llGreatJob = ViewBindings.findChildViewById(rootView, id);
      if (llGreatJob == null) {
        break missingId;
      }

      id = R.id.pb_ritual_commit;
      CustomProgressBar pbRitualCommit = ViewBindings.findChildViewById(rootView, id);
      if (pbRitualCommit == null) {
        break missingId;
      }

      // Cast instead of looked up, so no missing-id check applies. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the five text views that follow
      // are even checked.
      ConstraintLayout rlRootView = (ConstraintLayout) rootView;

      id = R.id.tv_great_job;
      TextView tvGreatJob = ViewBindings.findChildViewById(rootView, id);
      if (tvGreatJob == null) {
        break missingId;
      }

      id = R.id.tv_great_job_description;
      TextView tvGreatJobDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGreatJobDescription == null) {
        break missingId;
      }

      id = R.id.tv_header;
      // Example: if tv_header is absent but the earlier lookups succeed, id is R.id.tv_header at
      // the break. The message then ends with package:id/tv_header, and tv_location_duration and
      // tv_tap_on_right_side are never looked up.
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_location_duration;
      TextView tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      id = R.id.tv_tap_on_right_side;
      TextView tvTapOnRightSide = ViewBindings.findChildViewById(rootView, id);
      if (tvTapOnRightSide == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already stored as rlRootView, so both
      // fields refer to the layout root.
      return new FragmentContentRitualReminderSetupCompleteBinding((ConstraintLayout) rootView,
          btnNext, clContainer, ivGreatJobStar, ivRitual, llGreatJob, pbRitualCommit, rlRootView,
          tvGreatJob, tvGreatJobDescription, tvHeader, tvLocationDuration, tvTapOnRightSide);
    }
    // Resolves the id of the failed step, not the last id in the list, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
