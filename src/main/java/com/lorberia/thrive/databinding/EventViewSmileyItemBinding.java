/*
 * Gives typed access to the event_view_smiley_item layout: a ConstraintLayout root with a
 * SmileyView under icon_view and a TextView under tv_label. inflate builds the tree and hands it
 * to bind, which resolves icon_view before tv_label and returns a binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.presenter.ui.SmileyView;

public final class EventViewSmileyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmileyView iconView;

  @NonNull
  public final TextView tvLabel;

  private EventViewSmileyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmileyView iconView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewSmileyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewSmileyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; the root is attached by hand
    // afterwards, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.event_view_smiley_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewSmileyItemBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // id is set before each lookup so the shared throw below can name the one that failed.
    missingId: {
      id = R.id.icon_view;
      SmileyView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      // The label here is found by the tv_label ID, not the tvLabel ID used by the single-option
      // and smiley layouts.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      return new EventViewSmileyItemBinding((ConstraintLayout) rootView, iconView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
