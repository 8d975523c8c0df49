/*
 * Gives typed access to the eight views of the item_shop layout, which has a RelativeLayout root.
 * The inflate overloads build the view tree and then defer to bind. bind finds each view by id in
 * a fixed order and throws a NullPointerException that names the first id it cannot find. Only a
 * complete set of views reaches the private constructor, so an instance never holds a null view.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemShopBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemTreeShadow;

  @NonNull
  public final ImageView ivShopTree;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final View viewBorder;

  @NonNull
  public final RelativeLayout viewTreeParent;

  @NonNull
  public final LinearLayout viewTreeStatus;

  /**
   * Only bind calls this, after every lookup has succeeded, so all arguments are non-null.
   */
  private ItemShopBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView itemTreeShadow, @NonNull ImageView ivShopTree,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull View viewBorder,
      @NonNull RelativeLayout viewTreeParent, @NonNull LinearLayout viewTreeStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemTreeShadow = itemTreeShadow;
    this.ivShopTree = ivShopTree;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.viewBorder = viewBorder;
    this.viewTreeParent = viewTreeParent;
    this.viewTreeStatus = viewTreeStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done by the addView
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break carries the id of the missing view out to the
    // error path. With card_view present but item_tree_shadow absent, for example, id is
    // item_tree_shadow when the block is left.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_tree_shadow;
      ImageView itemTreeShadow = ViewBindings.findChildViewById(rootView, id);
      if (itemTreeShadow == null) {
        break missingId;
      }

      id = R.id.iv_shop_tree;
      ImageView ivShopTree = ViewBindings.findChildViewById(rootView, id);
      if (ivShopTree == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.view_tree_parent;
      RelativeLayout viewTreeParent = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeParent == null) {
        break missingId;
      }

      id = R.id.view_tree_status;
      LinearLayout viewTreeStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException even when all eight children exist.
      return new ItemShopBinding((RelativeLayout) rootView, cardView, itemTreeShadow, ivShopTree,
          tvItemName, tvItemPrice, viewBorder, viewTreeParent, viewTreeStatus);
    }
    // Resolves the id to a name of the form package:type/entry, so the message identifies the view
    // by its layout id rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
