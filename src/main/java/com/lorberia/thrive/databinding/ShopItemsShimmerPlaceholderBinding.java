/*
 * Gives typed access to the views in R.layout.shop_items_shimmer_placeholder: a ConstraintLayout
 * root with left and right CardView children. inflate builds the tree and passes it to bind. bind
 * looks up both cards and either throws, naming the first one absent, or returns a holder with
 * both.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ShopItemsShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView leftMockItem;

  @NonNull
  public final CardView rightMockItem;

  private ShopItemsShimmerPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView leftMockItem, @NonNull CardView rightMockItem) {
    this.rootView = rootView;
    this.leftMockItem = leftMockItem;
    this.rightMockItem = rightMockItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemsShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemsShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind searches; attaching by
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_items_shimmer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemsShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If both cards are absent, only left_mock_item is reported, since its check runs first and
    // breaks out.
    missingId: {
      id = R.id.left_mock_item;
      CardView leftMockItem = ViewBindings.findChildViewById(rootView, id);
      if (leftMockItem == null) {
        break missingId;
      }

      id = R.id.right_mock_item;
      CardView rightMockItem = ViewBindings.findChildViewById(rootView, id);
      if (rightMockItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after both cards were found.
      return new ShopItemsShimmerPlaceholderBinding((ConstraintLayout) rootView, leftMockItem,
          rightMockItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
