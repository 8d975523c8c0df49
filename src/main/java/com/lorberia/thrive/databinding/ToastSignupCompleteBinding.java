/*
 * Holds typed references into the toast_signup_complete layout: a MaterialCardView root and three
 * children found by id. It uses the same ids, types and lookup order as
 * ToastFeedbackThankYouBinding and differs only in the layout resource it inflates. bind therefore
 * accepts any view tree that has those three children under a MaterialCardView root, and it throws
 * on the first one missing.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class ToastSignupCompleteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout customToastContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDescription;

  private ToastSignupCompleteBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout customToastContainer, @NonNull ImageView image,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.image = image;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the card itself; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.toast_signup_complete, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSignupCompleteBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      // First lookup, so a missing container is reported ahead of a missing image or description.
      id = R.id.custom_toast_container;
      RelativeLayout customToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (customToastContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ToastSignupCompleteBinding((MaterialCardView) rootView, customToastContainer,
          image, tvDescription);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
