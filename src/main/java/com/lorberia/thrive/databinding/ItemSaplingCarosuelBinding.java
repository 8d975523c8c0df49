/*
 * Gives typed access to the views of the item_sapling_carosuel layout. A caller either inflates
 * the layout through one of the two inflate methods or passes an existing view to bind. Both
 * routes end in bind, which looks up fifteen child views by id. It throws a NullPointerException
 * naming the first one that is absent, and otherwise hands the root and every view to the private
 * constructor. The resulting object only holds final references and does no work of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AspectRatioImageView;

public final class ItemSaplingCarosuelBinding implements ViewBinding {
  /**
   * Root of the layout; it is private and reached only through getRoot, whose return type is
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is assigned once by the constructor, and because bind refuses to
   * build an instance when any id is missing, none of them is ever null.
   */
  @NonNull
  public final AspectRatioImageView background;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final View dummy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RelativeLayout image;

  @NonNull
  public final MaterialCardView saplingDetailCardView;

  @NonNull
  public final ImageView tree;

  @NonNull
  public final TextView treeDescription;

  @NonNull
  public final TextView treeName;

  @NonNull
  public final ImageView treeShadow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Private, so bind is the only way to create an instance, which is what backs the non-null
   * fields; the arguments follow the same order as the lookups in bind.
   */
  private ItemSaplingCarosuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView background, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull ImageView cross, @NonNull View dummy,
      @NonNull ImageView icon, @NonNull ImageView icon2, @NonNull RelativeLayout image,
      @NonNull MaterialCardView saplingDetailCardView, @NonNull ImageView tree,
      @NonNull TextView treeDescription, @NonNull TextView treeName, @NonNull ImageView treeShadow,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.background = background;
    this.container1 = container1;
    this.container2 = container2;
    this.cross = cross;
    this.dummy = dummy;
    this.icon = icon;
    this.icon2 = icon2;
    this.image = image;
    this.saplingDetailCardView = saplingDetailCardView;
    this.tree = tree;
    this.treeDescription = treeDescription;
    this.treeName = treeName;
    this.treeShadow = treeShadow;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; the false
    // flag keeps inflation from attaching, and attaching is done explicitly below instead.
    View root = inflater.inflate(R.layout.item_sapling_carosuel, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone checks nothing about the child views; bind is where a missing id is caught.
    return bind(root);
  }

  @NonNull
  public static ItemSaplingCarosuelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id holds the view that was absent.
    // The order is fixed, so when several views are missing only the first is reported, for
    // example container_1 rather than tree.
    missingId: {
      id = R.id.background;
      AspectRatioImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.image;
      RelativeLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sapling_detail_card_view;
      MaterialCardView saplingDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (saplingDetailCardView == null) {
        break missingId;
      }

      id = R.id.tree;
      ImageView tree = ViewBindings.findChildViewById(rootView, id);
      if (tree == null) {
        break missingId;
      }

      id = R.id.tree_description;
      TextView treeDescription = ViewBindings.findChildViewById(rootView, id);
      if (treeDescription == null) {
        break missingId;
      }

      id = R.id.tree_name;
      TextView treeName = ViewBindings.findChildViewById(rootView, id);
      if (treeName == null) {
        break missingId;
      }

      id = R.id.tree_shadow;
      ImageView treeShadow = ViewBindings.findChildViewById(rootView, id);
      if (treeShadow == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ItemSaplingCarosuelBinding((ConstraintLayout) rootView, background, container1,
          container2, cross, dummy, icon, icon2, image, saplingDetailCardView, tree, treeDescription,
          treeName, treeShadow, tvLabel, tvLabel2);
    }
    // Converts the numeric id into its resource name, which has the form package:type/entry, so a
    // missing container_2 gives a message ending in id/container_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
