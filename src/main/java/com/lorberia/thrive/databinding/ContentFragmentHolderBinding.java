/*
 * Binds the content_fragment_holder layout: a RelativeLayout root that holds a FrameLayout and a
 * LinearLayout, both found by id. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up both children, throws if either is absent, and otherwise wraps the three
 * views in a holder whose fields never change.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ContentFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout loader;

  private ContentFragmentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull LinearLayout loader) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attaching is done
    // separately; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.content_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break the exception names the first child
    // that was not found.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new ContentFragmentHolderBinding((RelativeLayout) rootView, fragment, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
