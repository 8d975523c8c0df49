/*
 * Binds a layout built from a ConstraintLayout root holding a circular progress bar, an image, a
 * nested ConstraintLayout and a second image named shadow. Both inflate overloads load the layout
 * and call bind, which finds the four children in turn, quits at the first missing one and
 * otherwise builds a holder whose final fields stay fixed for its life.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.lorberia.thrive.R;

public final class ItemContentAudioCircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Type comes from the imported circularprogressbar library; the layout must declare a view of
   * this class under circular_progress or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressbar circularProgress;

  @NonNull
  public final ImageView ivImage;

  /**
   * Unlike the root, this is a separate child found by id, so two distinct ConstraintLayouts are
   * held.
   */
  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final ImageView shadow;

  private ItemContentAudioCircularBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressbar circularProgress, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout rlImage, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.ivImage = ivImage;
    this.rlImage = rlImage;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentAudioCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentAudioCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment, if asked for, happens below so the
    // item root is what bind receives.
    View root = inflater.inflate(R.layout.item_content_audio_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentAudioCircularBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      id = R.id.circular_progress;
      CircleProgressbar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_image;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ItemContentAudioCircularBinding((ConstraintLayout) rootView, circularProgress,
          ivImage, rlImage, shadow);
    }
    // With the first three views found but shadow absent, id equals R.id.shadow and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
