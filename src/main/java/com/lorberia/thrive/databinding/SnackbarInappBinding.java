/*
 * Gives typed access to the views in R.layout.snackbar_inapp: a FrameLayout root with action and
 * title TextViews. inflate builds the tree and delegates to bind. bind looks up the two children
 * and throws, naming the first one absent. The root is exposed both through getRoot and as
 * layout_2.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class SnackbarInappBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final TextView title;

  private SnackbarInappBinding(@NonNull FrameLayout rootView, @NonNull TextView action,
      @NonNull FrameLayout layout_2, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.layout_2 = layout_2;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarInappBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root cast sits between the two lookups: a missing action is reported before the root's
      // type is checked, while a wrong root type throws ClassCastException before title is
      // searched.
      FrameLayout layout2 = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SnackbarInappBinding((FrameLayout) rootView, action, layout2, title);
    }
    // id is R.id.action or R.id.title, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
