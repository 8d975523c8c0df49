/*
 * Binds the content_habit_timer layout under a ConstraintLayout root and exposes three image
 * buttons, two LinearLayouts and two text views. inflate turns the layout resource into views and
 * passes the root to bind. bind resolves all seven children by id and throws if any is missing.
 * Only then does it build the holder that callers read fields from.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ContentHabitTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final ImageButton buttonSkip;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TextView tvHabitTimerSubTitle;

  @NonNull
  public final TextView tvHabitTimerTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has confirmed are present.
   */
  private ContentHabitTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDone, @NonNull LinearLayout buttonPanel,
      @NonNull ImageButton buttonPlayPause, @NonNull ImageButton buttonSkip,
      @NonNull LinearLayout llTitleContainer, @NonNull TextView tvHabitTimerSubTitle,
      @NonNull TextView tvHabitTimerTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonPanel = buttonPanel;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonSkip = buttonSkip;
    this.llTitleContainer = llTitleContainer;
    this.tvHabitTimerSubTitle = tvHabitTimerSubTitle;
    this.tvHabitTimerTitle = tvHabitTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHabitTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHabitTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve layout params at inflation; attaching happens on
    // the next lines, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.content_habit_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHabitTimerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own id for
    // the exception.
    int id;
    missingId: {
      // When every child is present, all seven lookups run; if buttonDone is absent, the method
      // stops here and reports it without checking the rest.
      id = R.id.buttonDone;
      ImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageButton buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      ImageButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_habit_timer_sub_title;
      TextView tvHabitTimerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitTimerSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_habit_timer_title;
      TextView tvHabitTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitTimerTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must really be a ConstraintLayout
      // or this cast throws.
      return new ContentHabitTimerBinding((ConstraintLayout) rootView, buttonDone, buttonPanel,
          buttonPlayPause, buttonSkip, llTitleContainer, tvHabitTimerSubTitle, tvHabitTimerTitle);
    }
    // The numeric id becomes its resource name so the message identifies the missing view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
