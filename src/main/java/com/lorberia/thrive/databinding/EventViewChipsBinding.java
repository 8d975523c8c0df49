/*
 * Binds the event chips layout, a LinearLayout root with a Material ChipGroup and a title text
 * view. The inflate overloads inflate R.layout.event_view_chips and pass the root to bind. bind
 * looks up both children by ID and throws naming the first missing one; otherwise it builds the
 * instance through the private constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lorberia.thrive.R;

public final class EventViewChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a Material ChipGroup; this class adds no chips to it and sets no selection on it.
   */
  @NonNull
  public final ChipGroup collection;

  @NonNull
  public final TextView tvTitle;

  private EventViewChipsBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup collection,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.collection = collection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_view_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewChipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collection;
      ChipGroup collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      // The title ID is the camelCase tvTitle, unlike the underscored tv_title used in the reward
      // layouts, and the lookup must match the layout exactly.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EventViewChipsBinding((LinearLayout) rootView, collection, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
