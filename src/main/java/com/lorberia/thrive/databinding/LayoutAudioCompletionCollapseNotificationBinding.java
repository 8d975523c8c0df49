/*
 * Gives typed access to the layout_audio_completion_collapse_notification layout: a LinearLayout
 * root holding one image view and two text views. Inflation goes through bind, which looks up
 * iv_tree, tv_content and tv_sub_title in that order. It throws a NullPointerException naming the
 * first one it cannot find, and otherwise builds an instance whose fields are all non-null.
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

public final class LayoutAudioCompletionCollapseNotificationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private LayoutAudioCompletionCollapseNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTree, @NonNull TextView tvContent, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivTree = ivTree;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioCompletionCollapseNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioCompletionCollapseNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_audio_completion_collapse_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioCompletionCollapseNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so if tv_content is missing while iv_tree is
    // found, the break carries tv_content's id.
    missingId: {
      id = R.id.iv_tree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new LayoutAudioCompletionCollapseNotificationBinding((LinearLayout) rootView, ivTree,
          tvContent, tvSubTitle);
    }
    // Turns the id into its package:type/entry name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
