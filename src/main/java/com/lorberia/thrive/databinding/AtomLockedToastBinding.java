/*
 * Binds the locked-atom toast layout. Its LinearLayout root doubles as the errorLayout field and
 * holds an image and two text views. Both inflate overloads pass the tree to bind. bind casts the
 * root first, then looks up the three children in order, throwing a NullPointerException that
 * names the first missing one. A returned binding therefore has every field set.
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

public final class AtomLockedToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind obtains it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView ivAddedImage;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  private AtomLockedToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull ImageView ivAddedImage,
      @NonNull TextView tvAddedDesc, @NonNull TextView tvAddedTitle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivAddedImage = ivAddedImage;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtomLockedToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtomLockedToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.atom_locked_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtomLockedToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException before a missing child could be reported.
      LinearLayout errorLayout = (LinearLayout) rootView;

      // findChildViewById searches below the root only, which is why the root itself is taken by
      // cast above.
      id = R.id.iv_added_image;
      ImageView ivAddedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedImage == null) {
        break missingId;
      }

      id = R.id.tv_added_desc;
      TextView tvAddedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDesc == null) {
        break missingId;
      }

      id = R.id.tv_added_title;
      TextView tvAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as errorLayout, so both fields refer
      // to the same view.
      return new AtomLockedToastBinding((LinearLayout) rootView, errorLayout, ivAddedImage,
          tvAddedDesc, tvAddedTitle);
    }
    // Example: if tv_added_desc is missing, id still equals R.id.tv_added_desc, and tv_added_title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
