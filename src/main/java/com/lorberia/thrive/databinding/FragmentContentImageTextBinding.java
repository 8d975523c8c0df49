/*
 * Binds the fragment_content_image_text layout to typed fields for a guideline, an image loader
 * view, an actions list and two texts. It also exposes contentLL, which is the root
 * ConstraintLayout itself. Either inflate overload creates the tree and passes its root to bind.
 * bind casts the root, looks up the five children by id in order, and either constructs the
 * binding or throws naming the first id it could not find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

public final class FragmentContentImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView field: bind fills it with the root view, not with a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout contentLL;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageLoaderView ivContent;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLL, @NonNull Guideline guideline2,
      @NonNull ImageLoaderView ivContent, @NonNull RecyclerView rvActions,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.guideline2 = guideline2;
    this.ivContent = ivContent;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root that bind expects.
    // Attaching is done separately below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_content_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Here the cast happens first, so a wrong root type throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static FragmentContentImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // No lookup and no null check, because contentLL is the root and can never be missing; the
      // first id recorded is therefore guideline2.
      ConstraintLayout contentLL = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageLoaderView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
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

      return new FragmentContentImageTextBinding((ConstraintLayout) rootView, contentLL, guideline2,
          ivContent, rvActions, tvContent, tvContentTitle);
    }
    // id holds the last lookup attempted, which is the one that returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
