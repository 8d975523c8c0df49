/*
 * Binds the retry dialog layout, whose root is a CardView, to typed fields for a close button, a
 * show button, a mascot image and a retry text. Inflation through either inflate overload ends in
 * bind. bind finds each child by ID and throws on the first missing one; otherwise it calls the
 * private constructor, so no field of an instance is null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogRetryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RoundedIconButton btnShow;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvRetry;

  private DialogRetryBinding(@NonNull CardView rootView, @NonNull ImageButton btnClose,
      @NonNull RoundedIconButton btnShow, @NonNull ImageView ivMascot,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShow = btnShow;
    this.ivMascot = ivMascot;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_retry, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent; the view is attached
      // after inflating so the binding's root is the dialog card, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_show;
      RoundedIconButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.iv_mascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast to CardView runs only after all four lookups have succeeded.
      return new DialogRetryBinding((CardView) rootView, btnClose, btnShow, ivMascot, tvRetry);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry for the message,
    // and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
