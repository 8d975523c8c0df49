/*
 * Gives typed access to the views of fragment_content_text_image: a NestedScrollView root holding
 * an ImageLoaderView, a LinearLayout, a RecyclerView and two TextViews. Callers go through
 * inflate, which inflates the layout, optionally adds it to a parent and then calls bind, or they
 * call bind on a root they inflated themselves. bind checks each required id in turn and stops at
 * the first one it cannot find.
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

public final class FragmentContentTextImageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageLoaderView ivContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentTextImageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageLoaderView ivContent, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvActions, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llContent = llContent;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind always works on a root that
    // exists, attached or not. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_content_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentTextImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Lookup order is iv_content, ll_content, rv_actions, tv_content, tv_content_title. With
    // iv_content present but rv_actions and tv_content_title both absent, the loop breaks at
    // rv_actions and reports it.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Only this return leaves the block normally, and only after every local was checked against
      // null.
      return new FragmentContentTextImageBinding((NestedScrollView) rootView, ivContent, llContent,
          rvActions, tvContent, tvContentTitle);
    }
    // Turns the numeric id left by the break into its resource name, such as
    // package:id/tv_content, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
