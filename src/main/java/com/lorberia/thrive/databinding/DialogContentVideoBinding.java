/*
 * Gives typed access to the dialog_content_video layout: a FrameLayout root holding a VideoView, a
 * SeekBar and two TextViews. inflate creates the tree, optionally attaches it, and passes the root
 * to bind. bind looks up four ids in order and throws NullPointerException naming the first one
 * that is absent. videoContainerParent is the root itself rather than a child found by id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class DialogContentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final VideoView videoContainer;

  /**
   * Same object as getRoot(); bind assigns the root here without a lookup.
   */
  @NonNull
  public final FrameLayout videoContainerParent;

  private DialogContentVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView elapsedTime,
      @NonNull TextView remainingTime, @NonNull SeekBar seekbar, @NonNull VideoView videoContainer,
      @NonNull FrameLayout videoContainerParent) {
    this.rootView = rootView;
    this.elapsedTime = elapsedTime;
    this.remainingTime = remainingTime;
    this.seekbar = seekbar;
    this.videoContainer = videoContainer;
    this.videoContainerParent = videoContainerParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the view returned is the FrameLayout root needed by bind.
    View root = inflater.inflate(R.layout.dialog_content_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.elapsed_time;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // The inferred type of findChildViewById is fixed by the assignment, so a view with this id
      // that is not a SeekBar causes ClassCastException here rather than a null.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Taken directly from the root after all lookups pass, so it cannot trigger the missing-id
      // path.
      FrameLayout videoContainerParent = (FrameLayout) rootView;

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogContentVideoBinding((FrameLayout) rootView, elapsedTime, remainingTime,
          seekbar, videoContainer, videoContainerParent);
    }
    // Example: if elapsed_time and remaining_time exist but seekbar does not, id holds
    // R.id.seekbar. The message ends with id/seekbar, and video_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
