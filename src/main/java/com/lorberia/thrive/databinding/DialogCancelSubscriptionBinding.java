/*
 * Gives typed access to the dialog_cancel_subscription layout: a LinearLayout root holding two
 * MaterialButtons, an ImageButton and a body TextView. inflate produces the tree, attaches it to a
 * parent when asked, and delegates to bind. bind resolves the four ids in order and builds the
 * binding only when every one is found. Otherwise it throws NullPointerException naming the first
 * missing id.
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

import com.google.android.material.button.MaterialButton;
import com.lorberia.thrive.R;

public final class DialogCancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageButton ibCross;

  /**
   * Uses the same R.id constant as the existing-user dialog's body text. Lookups are confined to
   * this binding's root, so it resolves to this layout's view.
   */
  @NonNull
  public final TextView tvExistingAccountBody;

  private DialogCancelSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnConfirm,
      @NonNull ImageButton ibCross, @NonNull TextView tvExistingAccountBody) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.ibCross = ibCross;
    this.tvExistingAccountBody = tvExistingAccountBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_cancel_subscription, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order of checks: btn_back, btn_confirm, ib_cross, tv_existing_account_body; the first null
      // ends the block with id set to that entry.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ib_cross;
      ImageButton ibCross = ViewBindings.findChildViewById(rootView, id);
      if (ibCross == null) {
        break missingId;
      }

      id = R.id.tv_existing_account_body;
      TextView tvExistingAccountBody = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingAccountBody == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogCancelSubscriptionBinding((LinearLayout) rootView, btnBack, btnConfirm,
          ibCross, tvExistingAccountBody);
    }
    // Example: if only ib_cross is absent, btn_back and btn_confirm pass and the message ends with
    // id/ib_cross.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
