/*
 * Gives typed access to the event_view_feedback_tile layout: a RelativeLayout root with a cancel
 * ImageView, a LinearLayout called collection and a label TextView. inflate builds the tree and
 * hands it to bind, which finds the three children in a fixed order, stops at the first one absent
 * and throws a NullPointerException naming its ID. The root is exposed twice, through getRoot and
 * as tileView.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class EventViewFeedbackTileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LinearLayout collection;

  /**
   * The same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout tileView;

  @NonNull
  public final TextView tvLabel;

  private EventViewFeedbackTileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull LinearLayout collection,
      @NonNull RelativeLayout tileView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.collection = collection;
    this.tileView = tileView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewFeedbackTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewFeedbackTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only supplies layout params; with attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.event_view_feedback_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewFeedbackTileBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // Lookups run btn_cancel, collection, tvLabel, and id is updated before each, so if collection
    // and tvLabel are both absent the message names collection.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.collection;
      LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }
      RelativeLayout tileView = (RelativeLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      return new EventViewFeedbackTileBinding((RelativeLayout) rootView, btnCancel, collection,
          tileView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
