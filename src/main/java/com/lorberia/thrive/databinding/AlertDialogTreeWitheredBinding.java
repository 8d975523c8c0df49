/*
 * Binds the withered-tree alert dialog layout. Its LinearLayout root holds an image, a header, a
 * sub-header and two LinearLayout buttons, each paired with its own TextView label. Either inflate
 * overload routes into bind, which resolves seven children in a fixed order and throws on the
 * first gap. The buttons and their labels are separate fields, so changing a button's text goes
 * through its TextView field, not the LinearLayout field.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class AlertDialogTreeWitheredBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting the view it receives, after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnYes;

  @NonNull
  public final ImageView ivDialogTreeWithered;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnYes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHead;

  /**
   * Private, so bind is the only way to obtain an instance. Every argument has already passed a
   * null check there.
   */
  private AlertDialogTreeWitheredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnYes,
      @NonNull ImageView ivDialogTreeWithered, @NonNull TextView tvBtnCancel,
      @NonNull TextView tvBtnYes, @NonNull TextView tvHeader, @NonNull TextView tvSubHead) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.ivDialogTreeWithered = ivDialogTreeWithered;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnYes = tvBtnYes;
    this.tvHeader = tvHeader;
    this.tvSubHead = tvSubHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTreeWitheredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTreeWitheredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the attachToParent flag only controls the explicit
    // addView below.
    View root = inflater.inflate(R.layout.alert_dialog_tree_withered, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTreeWitheredBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run btn_cancel first and tv_sub_head last. The id variable is reassigned before each
    // lookup, so the message names the earliest missing view in that order.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      LinearLayout btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_dialog_tree_withered;
      ImageView ivDialogTreeWithered = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTreeWithered == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_yes;
      TextView tvBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnYes == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_sub_head;
      TextView tvSubHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHead == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed. A root of any other
      // type throws ClassCastException here instead of the missing-view exception.
      return new AlertDialogTreeWitheredBinding((LinearLayout) rootView, btnCancel, btnYes,
          ivDialogTreeWithered, tvBtnCancel, tvBtnYes, tvHeader, tvSubHead);
    }
    // Example: if only tv_header is missing, the six earlier lookups succeed and id still equals
    // R.id.tv_header. tv_sub_head is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
