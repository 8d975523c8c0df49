/*
 * Binds the app-permissions screen. inflate expands R.layout.activity_app_permissions, and bind
 * fetches the completion button, the permissions container, the recycler and the two text views by
 * id, pairing them with the ConstraintLayout root. Lookups run in a fixed order and stop at the
 * first view not found, which is then reported by resource name in a NullPointerException.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ActivityAppPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnPermissionComplete;

  @NonNull
  public final LinearLayout llAppPermissions;

  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnPermissionComplete, @NonNull LinearLayout llAppPermissions,
      @NonNull RecyclerView rvPermissions, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPermissionComplete = btnPermissionComplete;
    this.llAppPermissions = llAppPermissions;
    this.rvPermissions = rvPermissions;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflated root starts detached and
    // addView attaches it afterwards when asked. parent may therefore be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_app_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches beneath the root, so each id here must belong to a descendant;
      // an id carried by the root itself would not be found.
      id = R.id.btn_permission_complete;
      RoundedIconButton btnPermissionComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionComplete == null) {
        break missingId;
      }

      id = R.id.ll_app_permissions;
      LinearLayout llAppPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llAppPermissions == null) {
        break missingId;
      }

      id = R.id.rv_permissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root's type is checked only here. A root of another type throws a ClassCastException
      // even though every child view was found.
      return new ActivityAppPermissionsBinding((ConstraintLayout) rootView, btnPermissionComplete,
          llAppPermissions, rvPermissions, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
