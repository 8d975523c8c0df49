/*
 * Gives typed access to the item_horizontal_streak_list_item layout: a MaterialCardView root with
 * a LinearLayout container, a completion image and a day text below it. Both inflate methods
 * finish in bind. bind looks the three children up by id and returns a binding only when every one
 * is found.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class ItemHorizontalStreakListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card, the same object getRoot() returns.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivStreakCompletion;

  @NonNull
  public final TextView tvStreakDay;

  private ItemHorizontalStreakListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout container,
      @NonNull ImageView ivStreakCompletion, @NonNull TextView tvStreakDay) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.container = container;
    this.ivStreakCompletion = ivStreakCompletion;
    this.tvStreakDay = tvStreakDay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalStreakListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalStreakListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the new card is what gets bound; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_horizontal_streak_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalStreakListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up: the card is the root, and the cast fails with ClassCastException for
      // any other root type.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // The order is container, iv_streak_completion, tv_streak_day; because id is set before each
      // search, the exception names the first view that is absent.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_streak_completion;
      ImageView ivStreakCompletion = ViewBindings.findChildViewById(rootView, id);
      if (ivStreakCompletion == null) {
        break missingId;
      }

      id = R.id.tv_streak_day;
      TextView tvStreakDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakDay == null) {
        break missingId;
      }

      return new ItemHorizontalStreakListItemBinding((MaterialCardView) rootView, cardview,
          container, ivStreakCompletion, tvStreakDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
