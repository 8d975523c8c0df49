/*
 * Binds the queue-check dialog layout, rooted in a LinearLayout, to typed fields for its back
 * button, image and two text views. Both inflate overloads inflate R.layout.dialog_queue_check and
 * pass the root to bind, which can also be called on a view inflated elsewhere. bind resolves each
 * child by ID and throws when one is absent. It alone calls the private constructor, so every
 * instance has all four fields set.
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
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogQueueCheckBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnBack;

  @NonNull
  public final ImageView ivQueueCheckImage;

  @NonNull
  public final TextView tvQueueCheckRes;

  @NonNull
  public final TextView tvQueueCheckTitle;

  private DialogQueueCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton btnBack, @NonNull ImageView ivQueueCheckImage,
      @NonNull TextView tvQueueCheckRes, @NonNull TextView tvQueueCheckTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivQueueCheckImage = ivQueueCheckImage;
    this.tvQueueCheckRes = tvQueueCheckRes;
    this.tvQueueCheckTitle = tvQueueCheckTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToParent false lets the inflater build the root's layout params
    // from that parent while still returning the inflated root itself. addView then attaches it,
    // so a null parent with a true flag fails at that call.
    View root = inflater.inflate(R.layout.dialog_queue_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueCheckBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the first missing child; if
    // btn_back is found but iv_queue_check_image is not, the message names iv_queue_check_image.
    int id;
    missingId: {
      id = R.id.btn_back;
      RoundedIconButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_queue_check_image;
      ImageView ivQueueCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQueueCheckImage == null) {
        break missingId;
      }

      id = R.id.tv_queue_check_res;
      TextView tvQueueCheckRes = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueCheckRes == null) {
        break missingId;
      }

      id = R.id.tv_queue_check_title;
      TextView tvQueueCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueCheckTitle == null) {
        break missingId;
      }

      return new DialogQueueCheckBinding((LinearLayout) rootView, btnBack, ivQueueCheckImage,
          tvQueueCheckRes, tvQueueCheckTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
