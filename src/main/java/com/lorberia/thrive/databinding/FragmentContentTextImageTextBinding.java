/*
 * Maps the fragment_content_text_image_text layout to typed fields: a NestedScrollView root with
 * an ImageLoaderView, a LinearLayout, a RecyclerView and three TextViews. inflate creates the view
 * tree, optionally attaches it and hands the root to bind. bind fills the fields in one pass over
 * six required ids. A missing id ends bind with an exception instead of a partly filled binding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

public final class FragmentContentTextImageTextBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it without a further lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageLoaderView ivContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvActions;

  /**
   * Three TextViews are bound from the ids tv_content_desc, tv_content_sub_title and
   * tv_content_title; each is required.
   */
  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvContentSubTitle;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentTextImageTextBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageLoaderView ivContent, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvActions, @NonNull TextView tvContentDesc,
      @NonNull TextView tvContentSubTitle, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llContent = llContent;
    this.rvActions = rvActions;
    this.tvContentDesc = tvContentDesc;
    this.tvContentSubTitle = tvContentSubTitle;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentTextImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentTextImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params. The caller's choice is
    // carried out by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_content_text_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentTextImageTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Six checks run in order: iv_content, ll_content, rv_actions, tv_content_desc,
    // tv_content_sub_title, tv_content_title. If the desc and title views are both absent, the
    // break happens at tv_content_desc, so that is the name reported.
    missingId: {
      id = R.id.iv_content;
      ImageLoaderView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_content_sub_title;
      TextView tvContentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Reached only with all six children non-null; the cast requires the root to be a
      // NestedScrollView.
      return new FragmentContentTextImageTextBinding((NestedScrollView) rootView, ivContent,
          llContent, rvActions, tvContentDesc, tvContentSubTitle, tvContentTitle);
    }
    // A missing tv_content_sub_title, for example, gives the message "Missing required view with
    // ID: package:id/tv_content_sub_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
