/*
 * Binds the calendar daily view layout, whose root is a FrameLayout holding an included content
 * layout and an image. inflate builds fragment_calendar_daily_view and calls bind. bind binds the
 * include through its own binding class and looks up the image, failing with the first missing id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class FragmentCalendarDailyViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching getRoot; bind casts the root, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the include; its widgets are reached through this object's fields.
   */
  @NonNull
  public final ContentCalendarDailyViewBinding contentCalendarDailyView;

  @NonNull
  public final ImageView ivContribution;

  private FragmentCalendarDailyViewBinding(@NonNull FrameLayout rootView,
      @NonNull ContentCalendarDailyViewBinding contentCalendarDailyView,
      @NonNull ImageView ivContribution) {
    this.rootView = rootView;
    this.contentCalendarDailyView = contentCalendarDailyView;
    this.ivContribution = ivContribution;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_daily_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDailyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_calendar_daily_view;
      // Held as a plain View because only ContentCalendarDailyViewBinding.bind needs the concrete
      // types within it.
      View contentCalendarDailyView = ViewBindings.findChildViewById(rootView, id);
      if (contentCalendarDailyView == null) {
        break missingId;
      }
      // Runs before iv_contribution is checked, so an exception from the include's own bind ends
      // this bind first.
      ContentCalendarDailyViewBinding binding_contentCalendarDailyView = ContentCalendarDailyViewBinding.bind(contentCalendarDailyView);

      id = R.id.iv_contribution;
      ImageView ivContribution = ViewBindings.findChildViewById(rootView, id);
      if (ivContribution == null) {
        break missingId;
      }

      // Both parts were found, and the root is cast to FrameLayout as getRoot requires.
      return new FragmentCalendarDailyViewBinding((FrameLayout) rootView,
          binding_contentCalendarDailyView, ivContribution);
    }
    // Example: with the include present but iv_contribution absent, id is R.id.iv_contribution
    // here, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
