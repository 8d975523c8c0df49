/*
 * Gives typed access to the dialog_delete_account layout: a LinearLayout root with a close
 * ImageButton and four TextViews, two of them named as buttons. inflate creates the tree, attaches
 * it on request, and delegates to bind. bind resolves five ids in order and only then constructs
 * the binding. A missing id makes it throw NullPointerException naming the first one absent.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast; the same holds
   * for btnDelete.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnDelete;

  /**
   * Shares the R.id constant used by the logout dialog's message; the lookup is limited to this
   * root, so this layout's view is bound.
   */
  @NonNull
  public final TextView tvLogoutMessage;

  @NonNull
  public final TextView tvLogoutTitle;

  private DialogDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageButton btnClose, @NonNull TextView btnDelete,
      @NonNull TextView tvLogoutMessage, @NonNull TextView tvLogoutTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.tvLogoutMessage = tvLogoutMessage;
    this.tvLogoutTitle = tvLogoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller supplies layout params when it places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order: btn_cancel, btn_close, btn_delete, tv_logout_message,
      // tv_logout_title.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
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

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogDeleteAccountBinding((LinearLayout) rootView, btnCancel, btnClose, btnDelete,
          tvLogoutMessage, tvLogoutTitle);
    }
    // Example: if btn_cancel and btn_close exist but btn_delete does not, the message ends with
    // id/btn_delete, and the two title and message ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
