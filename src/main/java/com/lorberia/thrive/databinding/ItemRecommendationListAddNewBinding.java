/*
 * Binds the item_recommendation_list_add_new layout: it resolves an add icon and two
 * recommendation text views by id and stores them with the root. container is the root itself, so
 * container and getRoot() are the same object. inflate ends in bind, which alone calls the private
 * constructor after every lookup succeeds.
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

public final class ItemRecommendationListAddNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvRecommendation;

  @NonNull
  public final TextView tvRecommendationNew;

  private ItemRecommendationListAddNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAdd,
      @NonNull TextView tvRecommendation, @NonNull TextView tvRecommendationNew) {
    this.rootView = rootView;
    this.container = container;
    this.ivAdd = ivAdd;
    this.tvRecommendation = tvRecommendation;
    this.tvRecommendationNew = tvRecommendationNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationListAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationListAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation, and the view is attached below only
    // when requested. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommendation_list_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationListAddNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup, even if children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is updated before each lookup so a break leaves the missing view's id in place.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_recommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_recommendation_new is absent, the break comes here and
      // that id is the one reported.
      id = R.id.tv_recommendation_new;
      TextView tvRecommendationNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendationNew == null) {
        break missingId;
      }

      return new ItemRecommendationListAddNewBinding((ConstraintLayout) rootView, container, ivAdd,
          tvRecommendation, tvRecommendationNew);
    }
    // Reached only by a break. The id is resolved to a resource name and placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
