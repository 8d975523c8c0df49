/*
 * Holds typed references to the views of the item_all_articles_done layout: a ConstraintLayout
 * root and three required children. The root is also exposed as clContainer. The inflate overloads
 * inflate the layout and pass it to bind. bind finds the children by id in order and throws naming
 * the first one it cannot find.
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
 * A class to represent the binding class for the item all articles done layout.
 * */
public final class ItemAllArticlesDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivTickBg;

  @NonNull
  public final TextView tvLocationDuration;

  private ItemAllArticlesDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTick,
      @NonNull ImageView ivTickBg, @NonNull TextView tvLocationDuration) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTick = ivTick;
    this.ivTickBg = ivTickBg;
    this.tvLocationDuration = tvLocationDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllArticlesDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllArticlesDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_articles_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllArticlesDoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the container, so it is cast before any lookup; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any missing child can be
      // reported.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so with iv_tick and iv_tick_bg both missing only iv_tick
      // is reported.
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.iv_tick_bg;
      ImageView ivTickBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTickBg == null) {
        break missingId;
      }

      // This id is spelled in camelCase, unlike the others, and must match the layout exactly.
      id = R.id.tvLocationDuration;
      TextView tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clContainer, so both fields hold
      // one view.
      return new ItemAllArticlesDoneBinding((ConstraintLayout) rootView, clContainer, ivTick,
          ivTickBg, tvLocationDuration);
    }
    // Reached only through a break, with id holding the lookup that failed, and turned into its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
