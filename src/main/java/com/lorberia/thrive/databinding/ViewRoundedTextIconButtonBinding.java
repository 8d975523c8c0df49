/*
 * Inflates the rounded text-and-icon button layout into a given parent and keeps typed references
 * to its LinearLayout container, ImageView icon and TextView label. The parent serves as the
 * binding's root: inflate attaches the layout to it, and bind then locates the three children
 * under it by ID. bind throws with the name of the first child it cannot find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ViewRoundedTextIconButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvLabel;

  private ViewRoundedTextIconButtonBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundedTextIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at runtime, so a null parent is caught here and reported by
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_rounded_text_icon_button, parent);
    // Binding from parent rather than from an inflated root means getRoot returns the caller's own
    // view group.
    return bind(parent);
  }

  @NonNull
  public static ViewRoundedTextIconButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup exits this block with id still holding that ID; for example, a layout
    // lacking tv_label reports tv_label.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewRoundedTextIconButtonBinding(rootView, container, icon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
