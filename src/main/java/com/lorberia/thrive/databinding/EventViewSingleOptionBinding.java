/*
 * Gives typed access to the event_view_single_option layout: a LinearLayout root containing a
 * LinearLayout called collection and a TextView under tvLabel. inflate builds the tree and passes
 * it to bind, which requires both children and returns a binding holding them with the root, or
 * throws a NullPointerException naming the first ID not found.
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

import com.lorberia.thrive.R;

public final class EventViewSingleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collection;

  @NonNull
  public final TextView tvLabel;

  private EventViewSingleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collection, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.collection = collection;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the root is added by hand afterwards, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_view_single_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewSingleOptionBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // collection is checked before tvLabel, so when both are absent the message names collection.
    missingId: {
      id = R.id.collection;
      LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // a ClassCastException.
      return new EventViewSingleOptionBinding((LinearLayout) rootView, collection, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
