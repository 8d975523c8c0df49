/*
 * Gives typed access to the event_view_smiley_tile_item layout, a ConstraintLayout root holding a
 * single SmileyView under icon_view. Both inflate overloads build the tree and pass it to bind,
 * which finds that view, casts the root and returns the binding, or throws a NullPointerException
 * with the icon_view resource name.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.presenter.ui.SmileyView;

public final class EventViewSmileyTileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmileyView iconView;

  private EventViewSmileyTileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmileyView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewSmileyTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewSmileyTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_view_smiley_tile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewSmileyTileItemBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // With only one lookup, the only name this block can report missing is icon_view.
    missingId: {
      id = R.id.icon_view;
      SmileyView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      return new EventViewSmileyTileItemBinding((ConstraintLayout) rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
