/*
 * Binds a ritual reminder settings layout rooted in a ConstraintLayout. It covers a next button
 * and its row, rows for the anchor habit, time and notification, a notification switch, and
 * several labels. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up sixteen children by id and reuses the root itself as a seventeenth reference. Only when
 * all are present does the private constructor store them, otherwise bind throws and names the
 * first absent id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Every public field is set exactly once in the constructor and is non-null for any instance,
 * because bind is the only path to the constructor.
 */
public final class FragmentContentRitualReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  @NonNull
  public final LinearLayout llAnchorHabit;

  /**
   * Declared as a plain View, so any view type carrying the ll_blank_view id satisfies bind.
   */
  @NonNull
  public final View llBlankView;

  @NonNull
  public final LinearLayout llButtonNext;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Always the same object as the private rootView and as getRoot(). It is not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlRootView;

  /**
   * A SwitchCompat, so a view under sw_notification of another class fails the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvAmpm;

  @NonNull
  public final TextView tvAnchorHabit;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitleActivity;

  @NonNull
  public final TextView tvTitleAnchorHabit;

  private FragmentContentRitualReminderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnNext, @NonNull LinearLayout llAnchorHabit,
      @NonNull View llBlankView, @NonNull LinearLayout llButtonNext,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llTime,
      @NonNull ConstraintLayout rlRootView, @NonNull SwitchCompat swNotification,
      @NonNull TextView tvActivity, @NonNull TextView tvAmpm, @NonNull TextView tvAnchorHabit,
      @NonNull TextView tvLocation, @NonNull TextView tvPrompt, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTitleActivity,
      @NonNull TextView tvTitleAnchorHabit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llAnchorHabit = llAnchorHabit;
    this.llBlankView = llBlankView;
    this.llButtonNext = llButtonNext;
    this.llNotification = llNotification;
    this.llTime = llTime;
    this.rlRootView = rlRootView;
    this.swNotification = swNotification;
    this.tvActivity = tvActivity;
    this.tvAmpm = tvAmpm;
    this.tvAnchorHabit = tvAnchorHabit;
    this.tvLocation = tvLocation;
    this.tvPrompt = tvPrompt;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitleActivity = tvTitleActivity;
    this.tvTitleAnchorHabit = tvTitleAnchorHabit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentRitualReminderSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return FragmentContentRitualReminderSettingsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentRitualReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params at this point. Attaching is
    // handled below, so the inflater never attaches on its own.
    View root = inflater.inflate(R.layout.fragment_content_ritual_reminder_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return FragmentContentRitualReminderSettingsBinding.bind(root);
  }

  @NonNull
  public static FragmentContentRitualReminderSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id holding that view's id, skipping the constructor and
    // every later lookup.
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_anchor_habit;
      LinearLayout llAnchorHabit = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorHabit == null) {
        break missingId;
      }

      id = R.id.ll_blank_view;
      // The generic lookup needs no cast beyond View, so this step can fail only by returning
      // null.
      View llBlankView = ViewBindings.findChildViewById(rootView, id);
      if (llBlankView == null) {
        break missingId;
      }

      id = R.id.ll_button_next;
      LinearLayout llButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (llButtonNext == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no missing-id check for it. It runs
      // before the remaining ten lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even if a later view is also absent.
      ConstraintLayout rlRootView = (ConstraintLayout) rootView;

      id = R.id.sw_notification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_ampm;
      // Example: if tv_ampm is the only absent view, the first eight lookups succeed. id becomes
      // R.id.tv_ampm, the break fires, and the thrown message ends with the name
      // package:id/tv_ampm.
      TextView tvAmpm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmpm == null) {
        break missingId;
      }

      id = R.id.tv_anchor_habit;
      TextView tvAnchorHabit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorHabit == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_activity;
      TextView tvTitleActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActivity == null) {
        break missingId;
      }

      id = R.id.tv_title_anchor_habit;
      TextView tvTitleAnchorHabit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAnchorHabit == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. The object is the same one already
      // held in rlRootView, so both fields point to the root.
      return new FragmentContentRitualReminderSettingsBinding((ConstraintLayout) rootView, btnNext,
          llAnchorHabit, llBlankView, llButtonNext, llNotification, llTime, rlRootView,
          swNotification, tvActivity, tvAmpm, tvAnchorHabit, tvLocation, tvPrompt, tvTime,
          tvTimeTitle, tvTitleActivity, tvTitleAnchorHabit);
    }
    // Turns the id left by the failing step into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
