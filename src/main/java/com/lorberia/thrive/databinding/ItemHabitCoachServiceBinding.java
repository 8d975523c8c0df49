/*
 * Gives typed access to the root and three child views of the item_habit_coach_service layout: an
 * image, a description text and a heading text. Inflating creates the view tree and hands it to
 * bind. bind finds every child by id and throws if any one is absent, so a returned binding never
 * has a missing field.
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

public final class ItemHabitCoachServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vpIv;

  @NonNull
  public final TextView vpTvDesc;

  @NonNull
  public final TextView vpTvHeading;

  private ItemHabitCoachServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vpIv,
      @NonNull TextView vpTvDesc, @NonNull TextView vpTvHeading) {
    this.rootView = rootView;
    this.vpIv = vpIv;
    this.vpTvDesc = vpTvDesc;
    this.vpTvHeading = vpTvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitCoachServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitCoachServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_coach_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitCoachServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order vp_iv, vp_tv_desc, vp_tv_heading; id is set before each, so after a
    // break it names the first one missing.
    missingId: {
      id = R.id.vp_iv;
      ImageView vpIv = ViewBindings.findChildViewById(rootView, id);
      if (vpIv == null) {
        break missingId;
      }

      id = R.id.vp_tv_desc;
      TextView vpTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (vpTvDesc == null) {
        break missingId;
      }

      id = R.id.vp_tv_heading;
      TextView vpTvHeading = ViewBindings.findChildViewById(rootView, id);
      if (vpTvHeading == null) {
        break missingId;
      }

      return new ItemHabitCoachServiceBinding((ConstraintLayout) rootView, vpIv, vpTvDesc,
          vpTvHeading);
    }
    // Only reached through a break; the exception message carries the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
