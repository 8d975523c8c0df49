/*
 * Binds the fragment_content_video layout: a RoundedIconButton and two TextViews found by id, plus
 * svContainer, which is the NestedScrollView root itself. inflate leads into bind, which needs
 * three lookups to succeed. Since svContainer needs no lookup, it can never be the view named in
 * the exception.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentContentVideoBinding implements ViewBinding {
  /**
   * The same object as svContainer; both come from the single cast of the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  /**
   * Refers to the root, not to a nested scroll view found by id.
   */
  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedIconButton btnNext, @NonNull NestedScrollView svContainer,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.svContainer = svContainer;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentVideoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Only btn_next, tv_content and tv_content_title are looked up, in that order, and the first
    // one absent is reported.
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is used directly here, so this step cannot break out; a root that is not a
      // NestedScrollView throws ClassCastException at this cast.
      NestedScrollView svContainer = (NestedScrollView) rootView;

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

      // rootView and svContainer are passed the same reference, so getRoot() == svContainer holds
      // for every instance.
      return new FragmentContentVideoBinding((NestedScrollView) rootView, btnNext, svContainer,
          tvContent, tvContentTitle);
    }
    // A missing tv_content_title, for example, ends up in the message as
    // package:id/tv_content_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
