/*
 * Holds typed references to the views of the item_app_permission_list_item layout: a LinearLayout
 * root, also exposed as container, with a Switch and a text view. The inflate overloads inflate
 * the layout and call bind. bind casts the root, looks up the two children by id and throws naming
 * the first one missing.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * A class to represent the binder class for App permissions list item layout.
 * */
public final class ItemAppPermissionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A framework Switch, so the element under sw_permission must be an android.widget.Switch or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch swPermission;

  @NonNull
  public final TextView tvPermission;

  private ItemAppPermissionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Switch swPermission,
      @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.container = container;
    this.swPermission = swPermission;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppPermissionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the inflated root; a true attachToParent then calls
    // addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.item_app_permission_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppPermissionListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sw_permission;
      Switch swPermission = ViewBindings.findChildViewById(rootView, id);
      // A failed check breaks out with id still set to this lookup, so the missing switch is the
      // one named even if tv_permission is also absent.
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, so the two fields share one view.
      return new ItemAppPermissionListItemBinding((LinearLayout) rootView, container, swPermission,
          tvPermission);
    }
    // For example, a missing switch is reported as com.lorberia.thrive:id/sw_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
