/*
 * Gives typed access to the event_view_smiley layout, whose LinearLayout root holds a LinearLayout
 * under collection and a label TextView under tvLabel. Both inflate overloads create the tree and
 * end in bind, which resolves the two children in order and builds the binding, throwing a
 * NullPointerException that names the first ID it cannot find.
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

public final class EventViewSmileyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collection;

  @NonNull
  public final TextView tvLabel;

  private EventViewSmileyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout collection,
      @NonNull TextView tvLabel) {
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
  public static EventViewSmileyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's root; addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.event_view_smiley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewSmileyBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // Leaving the block by break keeps id pointing at the missing child, so the name lookup below
    // reports that one.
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
      return new EventViewSmileyBinding((LinearLayout) rootView, collection, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
