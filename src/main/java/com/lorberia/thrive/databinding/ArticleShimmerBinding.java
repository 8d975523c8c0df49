/*
 * Binds the article shimmer layout, which has no looked-up children: its only field, c1Container,
 * is the root view itself. bind therefore cannot fail on a missing id; it only rejects a null
 * root.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.R;

public final class ArticleShimmerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same reference as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final View c1Container;

  private ArticleShimmerBinding(@NonNull View rootView, @NonNull View c1Container) {
    this.rootView = rootView;
    this.c1Container = c1Container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleShimmerBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by parameter name. No child lookup happens that would
    // otherwise dereference it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so no id lookup or cast is needed and any View type is
    // accepted.
    View c1Container = rootView;

    return new ArticleShimmerBinding(rootView, c1Container);
  }
}
