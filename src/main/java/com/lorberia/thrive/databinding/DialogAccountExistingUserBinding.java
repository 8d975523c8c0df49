/*
 * Gives typed access to the views of the dialog_account_existing_user layout: a LinearLayout root,
 * a close ImageButton, a RoundedIconButton and two TextViews. Both inflate overloads end in bind.
 * bind is the only caller of the private constructor, so every instance holds all four child
 * views, each non-null. bind checks the ids in a fixed order and throws at the first one it cannot
 * find. As a result, a layout edit that drops or renames one of these ids fails when the binding
 * is built rather than when a field is later used.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogAccountExistingUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RoundedIconButton btnSwitchToPreviousAccount;

  @NonNull
  public final TextView tvDialogDismiss;

  @NonNull
  public final TextView tvExistingAccountBody;

  private DialogAccountExistingUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RoundedIconButton btnSwitchToPreviousAccount,
      @NonNull TextView tvDialogDismiss, @NonNull TextView tvExistingAccountBody) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwitchToPreviousAccount = btnSwitchToPreviousAccount;
    this.tvDialogDismiss = tvDialogDismiss;
    this.tvExistingAccountBody = tvExistingAccountBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountExistingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountExistingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params from parent
    // without attaching. With attachToRoot true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_account_existing_user, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountExistingUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_switch_to_previous_account;
      RoundedIconButton btnSwitchToPreviousAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToPreviousAccount == null) {
        break missingId;
      }

      id = R.id.tv_dialog_dismiss;
      TextView tvDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDismiss == null) {
        break missingId;
      }

      id = R.id.tv_existing_account_body;
      TextView tvExistingAccountBody = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingAccountBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DialogAccountExistingUserBinding((LinearLayout) rootView, btnClose,
          btnSwitchToPreviousAccount, tvDialogDismiss, tvExistingAccountBody);
    }
    // Example: if btn_close is found but btn_switch_to_previous_account is absent, id still holds
    // the second id and the message ends with id/btn_switch_to_previous_account. The two TextView
    // ids are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
