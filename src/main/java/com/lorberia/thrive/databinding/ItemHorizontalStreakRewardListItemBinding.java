/*
 * Gives typed access to the item_horizontal_streak_reward_list_item layout: a LinearLayout root,
 * also exposed as container, with a reward image and a quantity text inside. bind finds the two
 * children by id. If either is absent it throws, naming the missing one.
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

public final class ItemHorizontalStreakRewardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvRewardQty;

  private ItemHorizontalStreakRewardListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivReward,
      @NonNull TextView tvRewardQty) {
    this.rootView = rootView;
    this.container = container;
    this.ivReward = ivReward;
    this.tvRewardQty = tvRewardQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalStreakRewardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalStreakRewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_streak_reward_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalStreakRewardListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type fails this cast with ClassCastException before any child lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      // id is assigned before each search, so after a break it holds iv_reward or tv_reward_qty,
      // whichever was missing first.
      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_qty;
      TextView tvRewardQty = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardQty == null) {
        break missingId;
      }

      return new ItemHorizontalStreakRewardListItemBinding((LinearLayout) rootView, container,
          ivReward, tvRewardQty);
    }
    // Only a break reaches here; the resource name of the id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
