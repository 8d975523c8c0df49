/*
 * Holds typed references to the views of the item_article_list_item layout: a ConstraintLayout
 * root, also exposed as clContainer, plus an image and two text views. The inflate overloads
 * inflate the layout and call bind. bind casts the root first, then finds the children by id in
 * order. It throws naming the first one it cannot find, so every field of an instance is non-null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * A class to represent the binder class for the article list item layout.
 * */
public final class ItemArticleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTaskCompletionStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ItemArticleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTaskCompletionStatus,
      @NonNull TextView tvDuration, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTaskCompletionStatus = ivTaskCompletionStatus;
    this.tvDuration = tvDuration;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the result is the root itself; the parent only supplies layout
    // params, and attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_task_completion_status;
      ImageView ivTaskCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCompletionStatus == null) {
        // Lookups stop at the first null; with iv_task_completion_status and tv_duration both
        // missing, only the first is reported, because id still holds it when the block is left.
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Passes the root as both rootView and clContainer.
      return new ItemArticleListItemBinding((ConstraintLayout) rootView, clContainer,
          ivTaskCompletionStatus, tvDuration, tvHeader);
    }
    // A missing header, for example, is reported as com.lorberia.thrive:id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with the message built from the fixed prefix and the failing
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
