/*
 * Wraps the toast_feedback_thank_you layout, whose root is a MaterialCardView, with typed
 * references to three child views. inflate builds the tree and delegates to bind. bind finds each
 * child by id in the order container, image, description and throws naming the first absent one,
 * so a built binding always has all three.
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

public final class ToastFeedbackThankYouBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout customToastContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDescription;

  private ToastFeedbackThankYouBinding(@NonNull MaterialCardView rootView,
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
  public static ToastFeedbackThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastFeedbackThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for LayoutParams only; attaching, if wanted, is done by the
    // following addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_feedback_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastFeedbackThankYouBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      // Searched for under the root rather than taken from it, so this container is a separate
      // view from the card returned by getRoot.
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

      // The root is cast to MaterialCardView only here, after every lookup has succeeded.
      return new ToastFeedbackThankYouBinding((MaterialCardView) rootView, customToastContainer,
          image, tvDescription);
    }
    // id still holds the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
