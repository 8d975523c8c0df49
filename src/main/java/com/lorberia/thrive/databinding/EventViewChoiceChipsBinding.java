/*
 * Inflates or wraps the event_view_choice_chips layout, whose root view is itself a Chip, and
 * exposes that Chip both through getRoot and as the chip field. Both inflate overloads end in
 * bind, which checks only that the root is non-null and then casts it, so a root of another type
 * fails with a ClassCastException instead of a missing-view message.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.lorberia.thrive.R;

public final class EventViewChoiceChipsBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private EventViewChoiceChipsBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewChoiceChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewChoiceChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, and
    // parent only lends its layout params; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.event_view_choice_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewChoiceChipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    return new EventViewChoiceChipsBinding((Chip) rootView, chip);
  }
}
