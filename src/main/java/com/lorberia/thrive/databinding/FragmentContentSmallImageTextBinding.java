/*
 * Holds fixed references to the child views of the fragment_content_small_image_text layout, whose
 * root is a NestedScrollView. Both inflate methods end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up five required children by id and builds the
 * instance only when all of them are found; otherwise it throws with the resource name of the
 * first one missing. The fields are final, so an instance never changes after bind creates it.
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

public final class FragmentContentSmallImageTextBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to NestedScrollView, and reachable only through
   * getRoot.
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

  private FragmentContentSmallImageTextBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentContentSmallImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentSmallImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so parent only supplies layout params for the root, and
    // attaching is left to the addView below. That step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_small_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentSmallImageTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // The lookups run in a fixed order, so if ll_content and tv_content are both absent, id still
    // holds ll_content and the message names that view.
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

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentContentSmallImageTextBinding((NestedScrollView) rootView, ivContent,
          llContent, rvActions, tvContent, tvContentTitle);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing rv_actions gives
    // "Missing required view with ID: package:id/rv_actions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
