/*
 * Gives typed access to the item_lost_reward layout: a LinearLayout root with an image and an
 * amount text. The inflate methods build the view tree and hand it to bind. bind looks up both
 * children and throws, naming the missing id, if either is absent.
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

public final class ItemLostRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLostReward;

  @NonNull
  public final TextView tvLostRewardAmt;

  private ItemLostRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLostReward,
      @NonNull TextView tvLostRewardAmt) {
    this.rootView = rootView;
    this.ivLostReward = ivLostReward;
    this.tvLostRewardAmt = tvLostRewardAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLostRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLostRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind gets the new root; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_lost_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLostRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so a break leaves it on the first missing view,
      // iv_lost_reward being checked before tv_lost_reward_amt.
      id = R.id.iv_lost_reward;
      ImageView ivLostReward = ViewBindings.findChildViewById(rootView, id);
      if (ivLostReward == null) {
        break missingId;
      }

      id = R.id.tv_lost_reward_amt;
      TextView tvLostRewardAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvLostRewardAmt == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemLostRewardBinding((LinearLayout) rootView, ivLostReward, tvLostRewardAmt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
