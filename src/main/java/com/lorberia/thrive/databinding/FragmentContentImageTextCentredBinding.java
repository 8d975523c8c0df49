/*
 * Wraps an inflated centred image-and-text layout and keeps typed references to six of its
 * descendants, so callers do not have to look them up again. An instance comes from either inflate
 * overload, which inflates the layout and passes the root to bind, or from calling bind on a view
 * that was inflated elsewhere. bind resolves every required child before the private constructor
 * stores them, and the references stay fixed for the life of the binding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentContentImageTextCentredBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the layout root, unlike the public rootView field, which is the
   * LinearLayout descendant with id root_view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageLoaderView ivContent;

  /**
   * Not the layout root despite its name. Use getRoot for the outer ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentImageTextCentredBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Guideline guideline2, @NonNull ImageLoaderView ivContent,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvActions,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle) {
    this.rootView_ = rootView_;
    this.guideline2 = guideline2;
    this.ivContent = ivContent;
    this.rootView = rootView;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentContentImageTextCentredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return FragmentContentImageTextCentredBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentImageTextCentredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params that suit it, but
    // attachment is always off here and happens separately below.
    View root = inflater.inflate(R.layout.fragment_content_image_text_centred, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return FragmentContentImageTextCentredBinding.bind(root);
  }

  @NonNull
  public static FragmentContentImageTextCentredBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the absent view's id, so the
    // constructor is skipped.
    missingId: {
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

      id = R.id.root_view;
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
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

      // Throws ClassCastException instead of the missing-view error if the given root is not a
      // ConstraintLayout, even when every child was found.
      return new FragmentContentImageTextCentredBinding((ConstraintLayout) rootView, guideline2,
          ivContent, rootView1, rvActions, tvContent, tvContentTitle);
    }
    // Example: if only tv_content is absent, the four earlier lookups succeed and id is
    // R.id.tv_content at the break. The exception text then ends with that id's full resource
    // name, in the form package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
