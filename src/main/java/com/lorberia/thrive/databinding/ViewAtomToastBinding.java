/*
 * Binds the view_atom_toast layout: a LinearLayout root, which bind also stores as linearLayout3,
 * plus two text views found by id. inflate creates the tree and hands its root to bind. bind
 * throws naming the first missing text view and otherwise returns the binding, so getRoot and
 * linearLayout3 always refer to one view.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ViewAtomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  private ViewAtomToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull TextView tvAddedDesc,
      @NonNull TextView tvAddedTitle) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAtomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAtomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_atom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAtomToastBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root itself, not a searched child; its cast runs first, so a wrong root type fails
      // before the text lookups.
      LinearLayout linearLayout3 = (LinearLayout) rootView;

      id = R.id.tv_added_desc;
      TextView tvAddedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDesc == null) {
        break missingId;
      }

      // If both texts are missing, tv_added_desc is the one reported, since it is checked first.
      id = R.id.tv_added_title;
      TextView tvAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedTitle == null) {
        break missingId;
      }

      return new ViewAtomToastBinding((LinearLayout) rootView, linearLayout3, tvAddedDesc,
          tvAddedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
