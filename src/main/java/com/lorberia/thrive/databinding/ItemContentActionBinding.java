/*
 * Holds a layout whose ConstraintLayout root has one required child, the action button, and offers
 * the usual inflate and bind entry points for it. Inflating defers to bind, which looks up the
 * button and either returns the holder or throws naming the absent id.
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
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ItemContentActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view reached by lookup; a layout without btn_action cannot be bound at all.
   */
  @NonNull
  public final RoundedIconButton btnAction;

  private ItemContentActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root even when a parent is supplied
    // for layout params.
    View root = inflater.inflate(R.layout.item_content_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentActionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      id = R.id.btn_action;
      RoundedIconButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a wrong root type surfaces as
      // ClassCastException here.
      return new ItemContentActionBinding((ConstraintLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
