/*
 * Wraps the item_no_article layout: it inflates the layout or accepts a view already inflated from
 * it, finds the two text views by id, and keeps them with the root in final fields. The inflate
 * overloads pass the new view to bind, and bind is the only caller of the private constructor, so
 * every instance has all its fields filled.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemNoArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLocationDuration;

  private ItemNoArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvHeader,
      @NonNull TextView tvLocationDuration) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvHeader = tvHeader;
    this.tvLocationDuration = tvLocationDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but the view is never
    // attached here; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_no_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clContainer is the root itself, so it is the same object that getRoot() returns. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLocationDuration;
      TextView tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      return new ItemNoArticleBinding((ConstraintLayout) rootView, clContainer, tvHeader,
          tvLocationDuration);
    }
    // This is reached only through a break. The missing id becomes its resource name for the
    // message, so a layout without tvLocationDuration fails with that name in the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
