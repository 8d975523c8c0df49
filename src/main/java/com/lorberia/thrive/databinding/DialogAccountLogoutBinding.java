/*
 * Gives typed access to the dialog_account_logout layout, whose root is a ConstraintLayout holding
 * a close ImageButton, a RoundedIconButton and title and message TextViews. inflate builds the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind resolves four ids in
 * a fixed order and constructs the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogAccountLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RoundedIconButton btnLogout;

  @NonNull
  public final TextView tvLogoutMessage;

  @NonNull
  public final TextView tvLogoutTitle;

  private DialogAccountLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RoundedIconButton btnLogout,
      @NonNull TextView tvLogoutMessage, @NonNull TextView tvLogoutTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogout = btnLogout;
    this.tvLogoutMessage = tvLogoutMessage;
    this.tvLogoutTitle = tvLogoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root; attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_account_logout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order, so it decides which id the exception reports when several
      // are missing.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      RoundedIconButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_message;
      TextView tvLogoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_logout_title;
      TextView tvLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, for example a root
      // from another dialog layout.
      return new DialogAccountLogoutBinding((ConstraintLayout) rootView, btnClose, btnLogout,
          tvLogoutMessage, tvLogoutTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing title
    // gives a message ending in id/tv_logout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
