/*
 * Gives typed access to the two views of the item_tree_reward layout, with a LinearLayout root.
 * Inflation goes through bind, which finds iv_tree and then tv_tree_name and throws a
 * NullPointerException naming the first one missing.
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

import com.lorberia.thrive.R;

public final class ItemTreeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Only bind constructs instances, so both view fields are always non-null.
   */
  private ItemTreeRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTree,
      @NonNull TextView tvTreeName) {
    this.rootView = rootView;
    this.ivTree = ivTree;
    this.tvTreeName = tvTreeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a non-null parent is required when attachToParent
    // is true, because addView is called on it below.
    View root = inflater.inflate(R.layout.item_tree_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_tree is found but tv_tree_name is not, id is tv_tree_name when the block is left, and
    // that name goes into the exception.
    missingId: {
      id = R.id.iv_tree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.tv_tree_name;
      TextView tvTreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemTreeRewardBinding((LinearLayout) rootView, ivTree, tvTreeName);
    }
    // Resolves the id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
